/*
 * Robolectric tests of BrowserActivity, each driving it through intents, button clicks and
 * settings writes, then checking the current tab's web view and stored data. A page load is
 * completed by `finishLoad`: the shadow web view neither finishes loads nor reports titles on its
 * own, so the test adds the history entry, delivers the title and sends the page-loaded callback
 * itself. Settings and database writes happen on other threads. Tests therefore wait through the
 * rule's `awaitWithMainLooper` and `idleUntil` before asserting. The order of steps in each test
 * matters, because later assertions depend on what earlier loads left in the back list and in the
 * store.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.Manifest
import android.app.Activity
import android.app.Application
import android.webkit.WebSettings
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.os.Looper
import com.mivovex.android.rocketbrowser.ui.CodeScanActivity
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.di.DataLayerRule
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import app.data.PrivacyMode
import app.data.TextZoom
import com.mivovex.android.repository.db.CacheDatabase
import app.data.SettingsStore
import androidx.datastore.preferences.core.edit
import history.HistoryDao
import com.mivovex.android.repository.db.dao.FavoriteDao
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    /**
     * The rule supplies the context, the Koin container holding the DAOs and settings store, and
     * the helpers that wait while the main looper runs.
     */
    @get:Rule
    val data = DataLayerRule()

    /**
     * `setup()` takes the activity through create, start and resume, so the intent has already
     * been handled when this returns.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()

    /**
     * The "RBSearch" action carries the typed text as "query"; the new-tab flag decides whether a
     * second tab opens for it.
     */
    private fun search(query: String, newTab: Boolean = false) =
        Intent(data.context, BrowserActivity::class.java).setAction("RBSearch").putExtra("query", query).putExtra("RBOpenUrlInNewTab", newTab)

    /**
     * An ACTION_VIEW intent carrying the URL as its data, as another app would send it.
     */
    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** The web view loads the page it was given last (into its back history), titled [title]. */
    private fun finishLoad(webView: WebView, title: String) {
        // The URL is taken from the web view's last load call, so this must follow the load it
        // completes.
        val url = shadowOf(webView).lastLoadedUrl
        // Pushing the entry gives the web view a back list; the back-button assertions below rely
        // on it.
        shadowOf(webView).pushEntryToHistory(url)
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, title)
        // The web client's "page done" message, sent once the progress reaches 100 (which
        // Robolectric's web view never reports).
        (webView as RocketWebView).webViewCallback!!.onPageLoaded(url)
    }

    @Test
    fun viewIntentOpensItsUrlInTheCurrentTab() {
        val activity = start(view("https://example.org/page")).get()

        val webView = activity.currentTab()!!.webView!!
        assertEquals("https://example.org/page", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun searchOpensWordsThroughTheEngineAndAddressesAsTheyAreAndTheVisitGoesToHistory() {
        val controller = start(search("hello world"))
        val activity = controller.get()
        val tab = activity.currentTab()!!
        // Words are sent to engine 1 with the space encoded as "+": "hello world" becomes the
        // engine prefix followed by "hello+world".
        assertEquals(BrowserActivity.SEARCH_URLS.getValue(1) + "hello+world", shadowOf(tab.webView!!).lastLoadedUrl)

        // `newIntent` delivers a second intent to the running activity, which loads it into the
        // same tab.
        controller.newIntent(search("example.org/a"))
        val webView = tab.webView!!
        assertEquals("https://example.org/a", shadowOf(webView).lastLoadedUrl)
        finishLoad(webView, "Example")
        assertEquals("Example", tab.titleFlow.value)
        assertEquals("https://example.org/a", tab.urlFlow.value)
        // The tab view model's `urlFlow` is expected to yield true once the tab shows a page.
        assertEquals(true, data.awaitWithMainLooper { activity.tabViewModel.urlFlow.first() })

        // History is written off the main thread, so the first non-empty list of type-2 rows is
        // awaited.
        val history = data.awaitWithMainLooper { data.koin.get<HistoryDao>().flowByType(2).first { it.isNotEmpty() } }
        assertEquals(listOf("https://example.org/a" to "Example"), history.map { it.url to it.title })

        // With the new-tab flag the URL opens in a second tab, which becomes the current one.
        controller.newIntent(search("https://example.org/b", newTab = true))
        assertEquals(2, activity.tabViewModel.tabs.size)
        assertEquals("https://example.org/b", shadowOf(activity.currentTab()!!.webView!!).lastLoadedUrl)
    }

    @Test
    fun inPrivacyModeNoVisitIsWritten() {
        val activity = start(view("https://example.org/private")).get()
        val store = data.koin.get<SettingsStore>()
        // Privacy mode is switched on through the settings store, which the view model then picks
        // up.
        data.awaitWithMainLooper { store.dataStore.edit { it[PrivacyMode] = true } }
        data.idleUntil { activity.browserViewModel.isPrivacyMode() }
        // Once privacy mode reaches the tab, its selectable view is marked selected and is
        // visible.
        data.idleUntil { activity.currentTab()!!.binding.selectableView.isSelected }
        assertEquals(View.VISIBLE, activity.currentTab()!!.binding.selectableView.visibility)
        // This load completes while privacy mode is on, so it must leave no history row.
        finishLoad(activity.currentTab()!!.webView!!, "Private")

        data.awaitWithMainLooper { store.dataStore.edit { it[PrivacyMode] = false } }
        data.idleUntil { !activity.browserViewModel.isPrivacyMode() }
        // After privacy mode is off, a fresh load in the same tab is expected to be recorded.
        activity.currentTab()!!.loadUrl("https://example.org/public", true)
        finishLoad(activity.currentTab()!!.webView!!, "Public")

        val history = data.awaitWithMainLooper { data.koin.get<HistoryDao>().flowByType(2).first { it.isNotEmpty() } }
        // The first non-empty history holds only the public page, so the private visit was never
        // written.
        assertEquals(listOf("https://example.org/public"), history.map { it.url })
    }

    @Test
    fun fontSizeAndUserAgentReachThePageAndClearedHistoryEmptiesItsBackList() {
        // Two loads into the same tab leave page 1 behind page 2 in the back list.
        val controller = start(view("https://example.org/1"))
        val activity = controller.get()
        val webView = activity.currentTab()!!.webView!!
        finishLoad(webView, "One")
        controller.newIntent(view("https://example.org/2"))
        finishLoad(webView, "Two")
        val store = data.koin.get<SettingsStore>()
        data.awaitWithMainLooper { store.dataStore.edit { it[TextZoom] = 150 } }
        // The zoom stored as 150 reaches the web view's settings asynchronously, hence the wait.
        data.idleUntil { webView.settings.textZoom == 150 }
        assertEquals(150, webView.settings.textZoom)

        val agents = data.koin.get<CacheDatabase>().userAgentDao()
        // the browser seeds the user agents off the main thread on its first start
        val pc = data.awaitWithMainLooper { agents.preferred().first { it != null }; agents.all() }.first { it.id == 2 }.value
        activity.browserViewModel.selectUserAgent(2)
        data.idleUntil { webView.settings.userAgentString == pc }
        assertEquals(pc, webView.settings.userAgentString)
        // Changing the user agent reloads the page exactly once.
        assertEquals(1, shadowOf(webView).reloadInvocations)

        assertTrue(webView.canGoBack())
        // Clearing history must also empty the web view's back list, and the tab's `canGoBackFlow`
        // follows it to false.
        activity.browserViewModel.clearHistory()
        data.idleUntil { !webView.canGoBack() }
        assertFalse(activity.currentTab()!!.canGoBackFlow.value)
    }

    @Test
    fun backForwardHomeAndRefresh() {
        val controller = start(view("https://example.org/1"))
        val activity = controller.get()
        val tab = activity.currentTab()!!
        val webView = tab.webView!!
        finishLoad(webView, "One")
        controller.newIntent(view("https://example.org/2"))
        finishLoad(webView, "Two")

        // The primary button goes back; the first press steps from page 2 to page 1 through
        // `goBack`.
        activity.binding.primaryButton.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        activity.binding.primaryButton.performClick()
        // The third press leaves the pages for the home page: the page layout is hidden and the
        // tab has no URL.
        activity.binding.primaryButton.performClick()
        assertEquals(View.GONE, tab.binding.coordinatorLayout.visibility)
        assertNull(tab.urlFlow.value)

        // The secondary button goes forward from the home page, showing the page again; the back
        // button is then enabled again.
        activity.binding.secondaryButton.performClick()
        assertEquals(View.VISIBLE, tab.binding.coordinatorLayout.visibility)
        data.idleUntil { activity.binding.primaryButton.isEnabled }
        assertTrue(activity.binding.primaryButton.isEnabled)
        // The home button hides the page; with nothing behind the home page, the back button is
        // disabled.
        activity.binding.homeButton.performClick()
        assertEquals(View.GONE, tab.binding.coordinatorLayout.visibility)
        data.idleUntil { !activity.binding.primaryButton.isEnabled }
        assertFalse(activity.binding.primaryButton.isEnabled)
        // Going forward again leaves a page showing, so the refreshes below act on it.
        activity.binding.secondaryButton.performClick()

        tab.refresh()
        // With a network available, refresh reloads the page once.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tab.refresh()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theCollectToggleAddsAndRemovesThePageAndItsStateFollowsThePage() {
        val controller = start(view("https://example.org/fav"))
        val activity = controller.get()
        val tab = activity.currentTab()!!
        finishLoad(tab.webView!!, "Fav")
        val favorites = data.koin.get<FavoriteDao>()

        // Toggling saves the current page's URL and title as a favorite, and `pageCollected` turns
        // true once the save is seen.
        tab.toggleFavorite()
        data.idleUntil { activity.pageCollected }
        val saved = data.awaitWithMainLooper { favorites.flowAll().first { it.isNotEmpty() } }
        assertEquals(listOf("https://example.org/fav" to "Fav"), saved.map { it.url to it.title })

        controller.newIntent(view("https://example.org/other"))
        // Loading another page must clear `pageCollected`, because the state follows the page
        // shown rather than the last toggle.
        finishLoad(tab.webView!!, "Other")
        data.idleUntil { !activity.pageCollected }
        assertFalse(activity.pageCollected)
        tab.goBack()
        (tab.webView as RocketWebView).webViewCallback!!.onPageLoaded("https://example.org/fav")
        data.idleUntil { activity.pageCollected }

        // The second toggle on a collected page removes it, leaving no favorites at all.
        tab.toggleFavorite()
        data.idleUntil { !activity.pageCollected }
        assertEquals(emptyList<Any>(), data.awaitWithMainLooper { favorites.flowAll().first() })
    }

    @Test
    fun theHomeScanButtonOpensTheScannedTextAsSearchOrAddressAndThePagesButtonTurnsFullscreenOnAndOff() {
        // Camera permission is granted before the scan button is pressed.
        shadowOf(data.context as Application).grantPermissions(Manifest.permission.CAMERA)
        val activity = start(Intent(data.context, BrowserActivity::class.java)).get()
        val tab = activity.currentTab()!!
        /** From the home page the scan starts, and answers with [resultCode] and [text]. */
        fun scan(resultCode: Int, text: String?) {
            activity.binding.homeButton.performClick()
            tab.binding.homeScan.performClick()
            // Idling lets the click's posted work start the scanner before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(CodeScanActivity::class.java.name, started.intent.component!!.className)
            // The scanner's answer is delivered with the same "scannedText" extra that
            // CodeScanActivity sets.
            shadowOf(activity).receiveResult(started.intent, resultCode, Intent().putExtra("scannedText", text))
            shadowOf(Looper.getMainLooper()).idle()
        }

        scan(Activity.RESULT_OK, "qr words")
        val webView = tab.webView!!
        // Scanned words go through search engine 1 exactly like typed words.
        assertEquals(BrowserActivity.SEARCH_URLS.getValue(1) + "qr+words", shadowOf(webView).lastLoadedUrl)
        // After a scan result is handled, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        scan(Activity.RESULT_OK, "example.com/qr")
        assertEquals("https://example.com/qr", shadowOf(webView).lastLoadedUrl)
        scan(Activity.RESULT_OK, "  ")
        scan(Activity.RESULT_CANCELED, "ignored")
        // A blank text and a cancelled scan both load nothing, so the last URL stays the scanned
        // address.
        assertEquals("https://example.com/qr", shadowOf(webView).lastLoadedUrl)

        // Going forward shows the page again, where the fullscreen button lives.
        activity.binding.secondaryButton.performClick()
        tab.binding.fullscreen.performClick()
        // Fullscreen hides the activity's toolbar and shows the tab's exit button; exiting
        // restores both.
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        assertEquals(View.VISIBLE, tab.binding.exitFullscreen.visibility)
        tab.binding.exitFullscreen.performClick()
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        assertEquals(View.GONE, tab.binding.exitFullscreen.visibility)
    }

    @Test
    fun theDarkSkinRestylesTheStatusBarThePageAndTheShortcutGridsLastCell() {
        val controller = start(view("https://example.org/start"))
        val activity = controller.get()
        val tab = activity.currentTab()!!
        val decor = activity.window.decorView

        // After `f.j` is called with 2, the light status bar flag is cleared, the web view forces
        // dark and the shortcut grid reports an update.
        com.bumptech.glide.f.j(2, activity)
        assertEquals(0, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        assertEquals(WebSettings.FORCE_DARK_ON, tab.webView!!.settings.forceDark)
        assertTrue(tab.shortCutEntryUpdated)
        // Called with 1, forced dark is turned off and the light status bar flag is set again.
        com.bumptech.glide.f.j(1, activity)
        assertEquals(WebSettings.FORCE_DARK_OFF, tab.webView!!.settings.forceDark)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        // a closed screen no longer hears the skin
        controller.pause().stop().destroy()
        // Once the activity is destroyed, calling with 2 no longer clears the flag.
        com.bumptech.glide.f.j(2, activity)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}
