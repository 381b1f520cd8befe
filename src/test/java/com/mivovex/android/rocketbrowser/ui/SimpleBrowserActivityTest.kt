/*
 * Robolectric tests of the in-app page SimpleBrowserActivity. The first launches it with "url" and
 * "title" extras and checks that the title view shows the title, that the web view loaded the URL
 * and that the back button finishes the activity. The second clicks a UrlClickableSpan inside a
 * plain activity and checks that the click starts SimpleBrowserActivity with the span's URL and
 * text in the same two extras.
 */
package com.mivovex.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.UrlClickableSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleBrowserActivityTest {
    @Test
    fun showsTheTitleAndLoadsTheUrl() {
        // A local address on port 1 is enough, since Robolectric's web view only records the URL
        // and never fetches it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleBrowserActivity::class.java)
            .putExtra("url", "http://127.0.0.1:1/policy.html").putExtra("title", "隐私政策")
        ActivityScenario.launch<SimpleBrowserActivity>(intent).onActivity {
            assertEquals("隐私政策", it.binding.title.text.toString())
            // `lastLoadedUrl` is the URL most recently passed to the web view's load call.
            assertEquals("http://127.0.0.1:1/policy.html", shadowOf(it.binding.webView).lastLoadedUrl)
            // The back button finishes the activity rather than going back in the page.
            it.binding.btnBack.performClick()
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun aLinkSpanOpensItsPageInTheInAppPage() {
        // A bare Activity is enough to host the TextView that receives the click; `setup()` takes
        // it to the resumed state.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The span is constructed with the URL, 0 and the title text; the click opens the page
        // from the view's context.
        UrlClickableSpan("http://127.0.0.1:1/service.html", 0, "用户协议").onClick(TextView(host))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, opened.component!!.className)
        // The span's text becomes the "title" extra.
        assertEquals("http://127.0.0.1:1/service.html" to "用户协议", opened.getStringExtra("url") to opened.getStringExtra("title"))
    }
}
