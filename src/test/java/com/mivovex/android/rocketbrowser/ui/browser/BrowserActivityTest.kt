package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import app.di.DataLayerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    @get:Rule
    val data = DataLayerRule()

    @Test
    fun viewIntentOpensItsUrlInTheCurrentTab() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"))
        val activity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()

        val webView = activity.currentTab()!!.webView!!
        assertEquals("https://example.org/page", shadowOf(webView).lastLoadedUrl)
    }
}
