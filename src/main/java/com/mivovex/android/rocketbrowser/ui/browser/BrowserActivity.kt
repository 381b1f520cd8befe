package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.os.Bundle
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/**
 * The browser screen: its tab shows in the fragment container; a VIEW intent opens its URL there.
 */
class BrowserActivity : BaseActivity() {
    lateinit var binding: ActivityBrowserBinding

    /** The current tab's page has finished loading (the menu's refresh and collect need it). */
    @JvmField
    var pageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, BrowserFragment())
                .commitNow()
        }
        openIntentUrl(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openIntentUrl(intent)
    }

    /** The tab that shows now. */
    fun currentTab(): BrowserFragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as BrowserFragment?

    private fun openIntentUrl(intent: Intent?) {
        val url = intent?.dataString
        if (intent?.action == Intent.ACTION_VIEW && !url.isNullOrBlank()) {
            currentTab()?.loadUrl(url, true)
        }
    }
}
