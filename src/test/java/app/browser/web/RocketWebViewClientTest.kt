/*
 * Exercises RocketWebViewClient's callbacks on a real BrowserActivity tab: user scripts after a
 * page load, SSL failures, the blocked host, and links to other apps. The lazy chain builds the
 * activity, takes its current tab and loads a page, then reads that tab's WebView and the client
 * installed on it through Robolectric's shadow. The first use of client therefore sets all of them
 * up in order. Tests call the callbacks directly with a hand-made WebResourceRequest and read the
 * results from the WebView shadow, the latest dialog and the application's started activities.
 * UserScriptRegistry.scripts is shared, so it is cleared after each test.
 */
package app.browser.web

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RocketWebViewClientTest {
    @get:Rule
    val data = DataLayerRule()
    /**
     * Lazy, so the activity is built inside the test after DataLayerRule has applied, not when the
     * test object is created.
     */
    private val activity by lazy { Robolectric.buildActivity(BrowserActivity::class.java).setup().get() }
    /**
     * Loading a page first gives the WebView a last loaded URL that the SSL test compares against.
     */
    private val tab by lazy { activity.currentTab()!!.also { it.loadUrl("https://example.org/", true) } }
    private val webView: RocketWebView by lazy { tab.webView!! }
    private val client by lazy { shadowOf(webView).webViewClient as RocketWebViewClient }

    @After
    fun clearScripts() = UserScriptRegistry.scripts.clear()

    /**
     * A GET request with a gesture and no redirect; only the URL and the main-frame flag vary.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun userScriptsRunOnPagesMatchingTheirPattern() {
        UserScriptRegistry.scripts["news.example"] = "\n    document.title = 'x'\n"
        client.onPageFinished(webView, "https://www.example.org/")
        assertNull(shadowOf(webView).lastEvaluatedJavascript)

        client.onPageFinished(webView, "https://NEWS.example/today")
        assertEquals("document.title = 'x'", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun sslProtocolErrorOffersThePageOverHttpAndCertificateErrorsCancel() {
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
            override fun getDescription() = "net::ERR_SSL_PROTOCOL_ERROR"
        }
        // The URL the tab loaded, to show that the page's own failure loads nothing new until the
        // user agrees.
        val page = shadowOf(webView).lastLoadedUrl
        // A picture's failure leaves the page; the page's own failure asks before plain http.
        client.onReceivedError(webView, request("https://cdn.example/a.png", mainFrame = false), error)
        assertNull(ShadowDialog.getLatestDialog())
        client.onReceivedError(webView, request("https://old.example/a?b=1"), error)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val ask = ShadowDialog.getLatestDialog()
        // Tapping 打开 closes the dialog and loads the same URL with http in place of https, keeping
        // path and query.
        ask.window!!.decorView.touchables.first { (it as? TextView)?.text?.toString() == "打开" }.performClick()
        assertFalse(ask.isShowing)
        assertEquals("http://old.example/a?b=1", shadowOf(webView).lastLoadedUrl)

        var cancelled = false
        val handler = object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }
        @Suppress("DEPRECATION")
        val certificate = SslCertificate("old.example", "issuer", "20200101000000Z", "20210101000000Z")
        // An expired certificate makes the client cancel the load.
        client.onReceivedSslError(webView, handler, SslError(SslError.SSL_EXPIRED, certificate, "https://old.example/"))
        assertTrue(cancelled)
    }

    @Test
    fun theBlockedHostGetsAnEmptyAnswer() {
        // The blocked host gets the one shared blockedResponse, whose stream is empty (read()
        // returns -1 at once). Another host gets a different answer.
        val blocked = client.shouldInterceptRequest(webView, request("http://203.0.113.19/track.gif"))
        assertSame(client.blockedResponse, blocked)
        assertEquals(-1, blocked!!.data.read())
        assertNotSame(client.blockedResponse, client.shouldInterceptRequest(webView, request("https://example.org/track.gif")))
    }

    /**
     * Registers a fake activity for this intent so that the package manager resolves it.
     */
    private fun resolvable(intent: Intent, packageName: String) {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(intent, info)
    }

    /** Clicks 确定 on the confirm the link raised, with the "never ask" box as given. */
    private fun confirm(neverAsk: Boolean) {
        // The dialog the link raised is kept on the tab. The helper fails if it is not showing or
        // its text differs.
        val dialog = tab.confirmDialog as ConfirmWithCheckboxDialog
        assertTrue(dialog.isShowing)
        assertEquals("当前网页请求打开第三方APP，是否打开？", dialog.binding.content.text.toString())
        dialog.binding.checkbox.isChecked = neverAsk
        dialog.binding.btnSure.performClick()
        // Idling runs anything the button posted to the main looper before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun linksToOtherAppsAreResolvedAndConfirmedUntilNeverAsk() {
        val app = shadowOf(activity.application)
        // A scheme an installed app handles: VIEW, confirmed, launched.
        resolvable(Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/scan")), "com.example.chat")
        // true means the WebView must not load the link itself; the launch waits for the confirm.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("weixin://dl/scan")))
        confirm(neverAsk = false)
        assertEquals("weixin://dl/scan", app.nextStartedActivity.dataString)

        // intent: with no app but a web fallback: the page loads the fallback, nothing is asked.
        tab.confirmDialog = null
        val fallback = "intent://item/7#Intent;scheme=shop;package=com.example.shop;S.browser_fallback_url=https%3A%2F%2Fshop.example%2Fitem%2F7;end"
        assertTrue(client.shouldOverrideUrlLoading(webView, request(fallback)))
        assertEquals("https://shop.example/item/7", shadowOf(webView).lastLoadedUrl)
        assertNull(tab.confirmDialog)
        // A malformed intent: opens nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("intent://item/7#Intent;scheme=shop")))
        assertNull(tab.confirmDialog)

        // intent: naming a component goes out as any link would: browsable, to no named component.
        resolvable(Intent(Intent.ACTION_VIEW, Uri.parse("shop://item/8")).addCategory(Intent.CATEGORY_BROWSABLE), "com.example.shop")
        assertTrue(client.shouldOverrideUrlLoading(webView, request("intent://item/8#Intent;scheme=shop;component=com.example.shop/.Hidden;end")))
        confirm(neverAsk = false)
        val launched = app.nextStartedActivity
        assertNull(launched.component)
        assertTrue(launched.hasCategory(Intent.CATEGORY_BROWSABLE))

        // intent: with a market:// fallback that the store resolves: the store is offered.
        resolvable(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.shop")).addCategory(Intent.CATEGORY_BROWSABLE), "com.example.store")
        val market = "intent://item/7#Intent;scheme=shop;package=com.example.shop;S.browser_fallback_url=market%3A%2F%2Fdetails%3Fid%3Dcom.example.shop;end"
        // The market fallback resolves to the store, so a confirm is raised.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(market)))
        // "Never ask": nothing is launched, and the next link to an app is not offered.
        confirm(neverAsk = true)
        assertNull(app.nextStartedActivity)
        // Waits until the never-ask choice shows up in the WebView's config.
        data.idleUntil { webView.config.blockExternalApps }
        tab.confirmDialog = null
        // With blockExternalApps set, an app link is still consumed (true) but no dialog appears.
        // An https link returns false and stays in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("weixin://dl/scan")))
        assertNull(tab.confirmDialog)
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.org/next")))
    }
}
