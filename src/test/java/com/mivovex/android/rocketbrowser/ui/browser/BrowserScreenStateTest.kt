/*
 * Robolectric tests of the browser screen's collectors against the rule's backend. They cover the
 * reward button shown on the home page, the forward button, the interstitial shown after a search
 * or a hot list's "more", and the home page's shortcut reload and banner. Tests that need ads
 * first start the SDK, report the activity as resumed to the splash manager and wait for
 * `isGroMoreReady`. Every state change arrives asynchronously, so each check is preceded by
 * `idleUntil` or by an await on the main looper.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import ad.sdk.AdSdkInitializer
import android.os.Looper
import android.view.View
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import java.time.Duration
import kotlinx.coroutines.flow.first
import androidx.core.os.bundleOf
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import androidx.datastore.preferences.core.edit
import app.di.DataLayerRule
import datastore.AdRemoved
import datastore.DataStoreHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import com.csyzmkj.csbrowser.R
import com.mivovex.android.repository.network.api.service.ShortCutService

/** The browser screen's collectors (ActivityCreatedBlock): the reward button, the forward button, the interstitial; the home page's shortcut reload and banner. */
@RunWith(RobolectricTestRunner::class)
class BrowserScreenStateTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private fun open(): BrowserActivity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()

    @Test
    fun theRewardButtonShowsOnTheHomePageUntilTheAdsAreRemoved_forwardIsEnabledWithAPageAhead() {
        val activity = open()
        val reward = activity.binding.btnRewardAd
        // On the home page the reward button appears, and forward is disabled because no page is
        // ahead.
        data.idleUntil { reward.visibility == View.VISIBLE }
        assertFalse(activity.binding.secondaryButton.isEnabled)

        val tab = activity.currentTab()!!
        tab.loadUrl("https://example.org/", true)
        // The page-loaded callback is called directly, since the shadow web view never reports a
        // finished load.
        tab.onPageLoaded("https://example.org/")
        data.idleUntil { reward.visibility == View.GONE }
        assertEquals(View.GONE, reward.visibility)
        activity.binding.homeButton.performClick()
        // Back on the home page the reward button returns, and forward is enabled because the
        // loaded page now lies ahead.
        data.idleUntil { reward.visibility == View.VISIBLE && activity.binding.secondaryButton.isEnabled }
        assertTrue(activity.binding.secondaryButton.isEnabled)

        // Once ads are marked removed in the data store, the reward button stays hidden even on
        // the home page.
        data.awaitWithMainLooper { data.koin.get<DataStoreHolder>().dataStore.value.edit { it[AdRemoved] = true } }
        data.idleUntil { reward.visibility == View.GONE }
        assertEquals(View.GONE, reward.visibility)
    }

    /** The browser with the ad network's SDK started (no blacklist). */
    private fun openWithAds(): BrowserActivity {
        data.startAdSdk()
        val activity = open()
        // The splash manager is told of the resumed activity, which the ad setup needs before it
        // is ready.
        AdSdkInitializer.splashAdManager.onActivityResumed(activity)
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }
        return activity
    }

    /** Watches the reward video that shows to its end and closes it. */
    private fun watchTheRewardVideo() {
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Idling for the video's full length lets the reward count as earned before the dialog is
        // closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardVideoAd.VIDEO_MILLIS))
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRewardButtonsRewardOffersToRemoveTheAdsAndTheConfirmedSecondRewardRemovesThem() {
        val activity = openWithAds()
        val reward = activity.binding.btnRewardAd
        data.idleUntil { reward.visibility == View.VISIBLE }

        // The first reward opens a confirm dialog; confirming closes it and starts a second video,
        // and only after that second video are ads removed.
        reward.performClick()
        watchTheRewardVideo()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        confirm.findViewById<View>(R.id.must_confirm_any)!!.performClick()
        assertFalse(confirm.isShowing)
        watchTheRewardVideo()

        // The removal toast is shown, and the flag is then persisted as true in the data store.
        assertEquals("广告去除成功，次日生效", ShadowToast.getTextOfLatestToast())
        data.idleUntil { reward.visibility == View.GONE }
        assertEquals(true, data.awaitWithMainLooper { data.koin.get<DataStoreHolder>().dataStore.value.data.first()[AdRemoved] })
    }

    @Test
    fun aSearchFromTheHomePageAndAHotListsMoreShowTheInterstitial() {
        val activity = openWithAds()

        // A search from the home page's search page.
        val page = SearchFragment().apply { arguments = bundleOf("searchKeyword" to "", "fromHome" to true) }
        activity.supportFragmentManager.beginTransaction().add(R.id.full_fragment_container, page).commitNow()
        page.submitSearch("hello")
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // After the interstitial is shown, the view model's state returns to null.
        assertNull(activity.interstitialAdViewModel.stateFlow.value)

        // The Weibo panel's "more" opens its hot-list page, with the interstitial.
        ShadowDialog.getLatestDialog().dismiss()
        val weibo = activity.currentTab()!!.childFragmentManager.findFragmentById(R.id.hot_weibo) as HotSearchFragment
        weibo.mBinding.title.performClick()
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Weibo is type 1, so its hot-list page is loaded with id=1 while the interstitial shows.
        assertEquals(data.backend.url() + "hot.html?id=1&appClient=csbrowser", shadowOf(activity.currentTab()!!.webView!!).lastLoadedUrl)
    }

    @Test
    fun backOnTheHomePageItsShortcutsReloadAndTheBannerTurnsEveryFiveSeconds_aFailedReloadSaysWhy() {
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val tab = controller.get().currentTab()!!
        // Waits for the start's shortcut requests, at least two, so the entries added next can
        // only arrive through the reload below.
        data.idleUntil { data.backend.received.count { it.path == "/shortcut/list" } >= 2 }
        // With no shortcuts yet, the banner stays hidden.
        assertEquals(View.GONE, tab.binding.banner.visibility)
        val service = data.koin.get<ShortCutService>()
        data.awaitWithMainLooper { service.addShortCut("站点A", "https://a.example/", null); service.addShortCut("站点B", "https://b.example/", null) }

        // Pausing and resuming the home page reloads the shortcuts; the two new entries fill the
        // banner, starting visible at item 0.
        controller.pause().resume()
        data.idleUntil { tab.bannerItems.items.size == 2 }
        assertEquals(0 to View.VISIBLE, tab.binding.banner.currentItem to tab.binding.banner.visibility)
        // The banner then turns to its second item on its own.
        data.idleUntil { tab.binding.banner.currentItem == 1 }
        assertEquals(1, tab.binding.banner.currentItem)

        // With the backend stopped, the next reload fails and a non-blank toast gives the reason.
        data.backend.stop()
        controller.pause().resume()
        data.idleUntil { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
    }
}
