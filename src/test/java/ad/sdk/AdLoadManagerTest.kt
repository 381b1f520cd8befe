/*
 * Robolectric tests of AdLoadManager's reward and interstitial entries against DataLayerRule's
 * backend. Each test loads before and after startAdSdk, where black switches between the ad
 * network's ads and the house ads, and asserts on counters that the passed callbacks fill. close()
 * dismisses the latest dialog and drains the main looper, so the callbacks run before the next
 * assertion.
 */
package ad.sdk

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.di.DataLayerRule
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.csyzmkj.csbrowser.R
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdLoadManagerTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private lateinit var activity: Activity
    private var shown = 0
    private var finished = 0
    private var claims = 0
    private val invalid = mutableListOf<Any?>()

    @Before
    fun setUp() {
        MMKV.initialize(data.context)
        // Resets the SDK's shared init state, which outlives a single test, so every test starts
        // with the SDK not started.
        AdSdkInitializer.initState.value = IdleAdState.INSTANCE
        AdSdkInitializer.initializing = false
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Reports the activity as resumed to the splash ad manager before any load.
        AdSdkInitializer.splashAdManager.onActivityResumed(activity)
    }

    /** The interstitial entry as InterstitialAdShowHandler calls it. */
    private fun loadInterstitial() = AdLoadManager.loadInterstitialAd(2, activity, { shown++; Unit }, { finished++; Unit })

    /** The reward entry as the browser's reward buttons call it, with the invalid callback kept. */
    private fun load() = AdLoadManager.loadBannerAd(2, activity, { claims++; Unit }, { code: Any? -> invalid += code; Unit })

    private fun close() {
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRewardIsGrantedOnlyWhenTheVideoRewardedAndThenClosed() {
        // Before startAdSdk the reward entry fails at once: the invalid callback gets 0 and
        // nothing shows.
        load()
        assertEquals(listOf<Any?>(0), invalid)

        data.startAdSdk(black = false)
        load()
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val tip = activity.findViewById<TextView>(R.id.must_tip_tv)!!
        assertEquals("奖励申请中(2024001)...请勿退出", tip.text.toString())
        // Closing before the video has played out grants nothing and reports another 0.
        close()
        assertEquals(0 to listOf<Any?>(0, 0), claims to invalid)
        assertNull(activity.findViewById(R.id.id_reward_custom_float_view))

        load()
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Advancing the looper by the video's full length lets the video reward before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardVideoAd.VIDEO_MILLIS))
        close()
        assertEquals(1, claims)
    }

    @Test
    fun theHouseRewardCountsDownAndNeedsTheNetwork() {
        data.startAdSdk(black = true)
        load()
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Fifteen one-second ticks run the house reward's countdown to its end, so the close
        // grants the claim.
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        close()
        assertEquals(1, claims)

        // With no active network, the load reports -99 instead of showing anything.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        load()
        data.idleUntil { invalid.isNotEmpty() }
        assertEquals(listOf<Any?>(-99), invalid)
        assertEquals("当前网络状态不佳", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAdNetworksInterstitialShowsThenFinishesOnClose_notReadyFinishesAtOnce_aPreloadedOneComesFromThePool() {
        loadInterstitial()
        // Before the SDK starts, the interstitial is never shown and finish is called straight
        // away.
        assertEquals(0 to 1, shown to finished)

        data.startAdSdk(black = false)
        loadInterstitial()
        data.idleUntil { shown == 1 }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        close()
        assertEquals(2, finished)

        // Preloading puts one ad in the pool. The next load takes it and shows it without idling,
        // which leaves the pool empty.
        data.awaitWithMainLooper { preloadInterstitialAd(activity) }
        assertEquals(1, AdLoadManager.adPool.size)
        loadInterstitial()
        assertEquals(2, shown)
        assertTrue(AdLoadManager.adPool.isEmpty())
        close()
        assertEquals(3, finished)
    }

    @Test
    fun blacklistedShowsTheHouseInterstitialFromTheBackend() {
        data.startAdSdk(black = true)
        loadInterstitial()
        data.idleUntil { shown == 1 }
        val panel = ShadowDialog.getLatestDialog().findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout
        // its picture comes from the backend, in a window of a dialog's width
        val picture = panel.getChildAt(0) as ImageView
        // Waits for the backend image to load, after which the panel must be wider than half the
        // screen.
        data.idleUntil { picture.drawable != null }
        assertTrue(picture.drawable != null && panel.width > activity.resources.displayMetrics.widthPixels / 2)
        close()
        assertEquals(1, finished)
    }
}
