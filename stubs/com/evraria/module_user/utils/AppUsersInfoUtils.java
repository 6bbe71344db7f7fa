// Stand-in for the user and purchase state (not rebuilt): nobody is VIP.
package com.evraria.module_user.utils;

public final class AppUsersInfoUtils {

    private AppUsersInfoUtils() {}

    public static boolean isVip() {
        return false;
    }
}
