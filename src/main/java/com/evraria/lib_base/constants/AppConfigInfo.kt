package com.evraria.lib_base.constants

/**
 * App info, filled in by the application at start.
 */
object AppConfigInfo {
    /**
     * These stay empty or false until the application assigns them, so earlier readers see the
     * defaults.
     */
    var APP_COMPANY = ""
    var APP_DEBUG = false
    var BASE_RELEASE_URL = ""
    var APP_NAME = ""
    var APPLICATION_ID = ""
    var APP_PRIVACY_URL = ""
}
