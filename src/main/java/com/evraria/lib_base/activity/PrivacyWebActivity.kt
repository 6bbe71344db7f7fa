/*
 * Shows the privacy page. The inflated layout's root is used as a container for a WebView built in
 * code, which fills it and loads the privacy URL set at startup.
 */
package com.evraria.lib_base.activity

import android.os.Bundle
import android.view.ViewGroup.LayoutParams
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.evraria.lib_base.constants.AppConfigInfo
import com.evraria.lib_base.databinding.ActivityPrivacyWebBinding

/**
 * The privacy page: a WebView over the whole screen, showing AppConfigInfo.APP_PRIVACY_URL.
 */
class PrivacyWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPrivacyWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val webView = WebView(this)
        binding.root.addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The URL is read at this moment, so it has to be set before the page opens.
        webView.loadUrl(AppConfigInfo.APP_PRIVACY_URL)
    }
}
