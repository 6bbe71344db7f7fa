package com.evraria.lib_base

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.evraria.lib_base.constants.AppConfigInfo
import com.evraria.lib_base.constants.SwitchConfig

/**
 * Base setup first (initNormalSdk), then the third-party SDKs (initThirdSdk); subclasses tell the
 * debug flag and channel.
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Base setup runs first: Utils backs Utils.getApp(), and third-party setup may read the
        // debug flag and channel.
        initNormalSdk()
        initThirdSdk()
    }

    open fun initNormalSdk() {
        Utils.init(this)
        AppConfigInfo.APP_DEBUG = appIsDebug()
        SwitchConfig.currentChannel = appChannel()
    }

    open fun initThirdSdk() {}

    abstract fun appIsDebug(): Boolean

    abstract fun appChannel(): String
}
