/*
 * Extends BaseApplication to fill shared static configuration objects with fixed values once the
 * base normal-SDK setup finishes, and reports a fixed channel and a false debug flag through
 * overrides.
 */
package com.evraria.koreandrama

import com.evraria.lib_base.BaseApplication
import com.evraria.lib_base.constants.AppConfigInfo
import com.evraria.lib_base.constants.SwitchConfig

class MyApplication : BaseApplication() {
    override fun initNormalSdk() {
        super.initNormalSdk()
        // Runs after super, so these fields are written only once the base setup has finished.
        initAppInfo()
    }

    override fun initThirdSdk() {
        super.initThirdSdk()
    }

    private fun initAppInfo() {
        SwitchConfig.currentChannel = "vivo"
        AppConfigInfo.APP_COMPANY = "示例企业"
        AppConfigInfo.APP_DEBUG = false
        AppConfigInfo.BASE_RELEASE_URL =
            "https://cdn.example/ad-android/"
        AppConfigInfo.APP_NAME = "扫码查查条形码"
        AppConfigInfo.APPLICATION_ID = "saomaochacha.com.chajia.jiage"
        AppConfigInfo.APP_PRIVACY_URL =
            "https://privacy.example/htmlPrivacy/watch/saomaochacha.com.chajia.jiage/saomaochacha.com.chajia.jiage-1830.html?timestamp=1720261243191"
    }

    override fun appIsDebug(): Boolean {
        return false
    }

    /**
     * Must match the literal that initAppInfo writes to SwitchConfig.currentChannel, so change
     * both together.
     */
    override fun appChannel(): String {
        return "vivo"
    }
}
