package com.mivovex.android.rocketbrowser.ui.browser

import ad.sdk.AdSdkInitializer
import ad.sdk.IdleAdState
import android.view.View
import androidx.datastore.preferences.core.edit
import app.di.DataLayerRule
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import datastore.AdRemoved
import datastore.DataStoreHolder
import k5.DefaultChannelProvider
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
import w4.AdApp
import w4.AdConfig
import w4.AdContext

/** The browser screen's collectors (ActivityCreatedBlock): the reward button, the forward button, the interstitial. */
@RunWith(RobolectricTestRunner::class)
class BrowserScreenStateTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private fun open(): BrowserActivity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()

    @Test
    fun theRewardButtonShowsOnTheHomePageUntilTheAdsAreRemoved_forwardIsEnabledWithAPageAhead() {
        val activity = open()
        val reward = activity.binding.btnRewardAd
        data.idleUntil { reward.visibility == View.VISIBLE }
        assertFalse(activity.binding.secondaryButton.isEnabled)

        val tab = activity.currentTab()!!
        tab.loadUrl("https://example.org/", true)
        tab.onPageLoaded("https://example.org/")
        data.idleUntil { reward.visibility == View.GONE }
        assertEquals(View.GONE, reward.visibility)
        activity.binding.homeButton.performClick()
        data.idleUntil { reward.visibility == View.VISIBLE && activity.binding.secondaryButton.isEnabled }
        assertTrue(activity.binding.secondaryButton.isEnabled)

        data.awaitWithMainLooper { data.koin.get<DataStoreHolder>().dataStore.value.edit { it[AdRemoved] = true } }
        data.idleUntil { reward.visibility == View.GONE }
        assertEquals(View.GONE, reward.visibility)
    }

    @Test
    fun anInterstitialRequestOfTheScreenShowsTheAd() {
        MMKV.initialize(data.context)
        AdSdkInitializer.initState.value = IdleAdState.INSTANCE
        AdSdkInitializer.initializing = false
        AdLocalCache.oaid = ""
        AdConfigCache.setBlack(false)
        AdConfigCache.businessId = "2024001"
        val activity = open()
        AdSdkInitializer.splashAdManager.onActivityResumed(activity)
        AdSdkInitializer.init(data.context, AdConfig(AdApp("5001"), DefaultChannelProvider("001"), null, AdContext(data.context), null, "umeng-key"))
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }

        // As the search page asks after a search.
        activity.interstitialAdViewModel.showAd(true)
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(activity.interstitialAdViewModel.stateFlow.value)
    }
}
