package com.mivovex.android.rocketbrowser.ui

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleBrowserActivityTest {
    @Test
    fun showsTheTitleAndLoadsTheUrl() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleBrowserActivity::class.java)
            .putExtra("url", "http://127.0.0.1:1/policy.html").putExtra("title", "隐私政策")
        ActivityScenario.launch<SimpleBrowserActivity>(intent).onActivity {
            assertEquals("隐私政策", it.binding.title.text.toString())
            assertEquals("http://127.0.0.1:1/policy.html", shadowOf(it.binding.webView).lastLoadedUrl)
            it.binding.btnBack.performClick()
            assertTrue(it.isFinishing)
        }
    }
}
