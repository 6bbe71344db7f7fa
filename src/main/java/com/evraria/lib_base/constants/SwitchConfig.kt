/*
 * Holds the channel name, which BaseApplication sets from appChannel at startup.
 */
package com.evraria.lib_base.constants

object SwitchConfig {
    var currentChannel = ""
}
