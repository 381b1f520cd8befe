package app.splashad

import ad.sdk.AdLoadManager
import ad.sdk.AdSdkInitializer
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.DataLayerRule
import app.di.freshAdProcess
import app.di.startAdSdkAsApp
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.core.splash.HotSplashAdLauncherActivity
import com.hncj.android.ad.core.splash.SplashAdLauncherActivity
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.tencent.mmkv.MMKV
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
import y4.VipInterstitialAd
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreensTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    @Before
    fun setUp() {
        MMKV.initialize(data.context)
        freshAdProcess()
        AdLoadManager.adPool.clear()
    }

    @Test
    fun coldSplashAsksForConsentShowsItsAdThenOpensTheBrowser() {
        AdLocalCache.setPrivacyAgree(false)
        startAdSdkAsApp(data.context)
        val splash = Robolectric.buildActivity(SplashAdLauncherActivity::class.java).setup().get()
        data.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val privacy = ShadowDialog.getLatestDialog()
        privacy.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        privacy.findViewById<View>(R.id.btn_agree)!!.performClick()

        data.idleUntil { splash.splashAdView.container.childCount == 1 }
        assertTrue(AdLocalCache.privacyAgreeFlow.value)
        // The first show preloads an interstitial; the splash ad closes after its time.
        data.idleUntil { AdLoadManager.adPool.any { it is VipInterstitialAd } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        data.idleUntil { splash.isFinishing }
        assertEquals(BrowserActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeingLeavesTheApp() {
        AdLocalCache.setPrivacyAgree(false)
        val splash = Robolectric.buildActivity(SplashAdLauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree)!!.performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun comingBackAfterTheSetTimeShowsTheHotSplashThenAnInterstitial() {
        AdLocalCache.setPrivacyAgree(true)
        startAdSdkAsApp(data.context)
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }
        val manager = AdSdkInitializer.splashAdManager
        (data.context as Application).registerActivityLifecycleCallbacks(manager)
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The process goes to the background and comes back after the config's 30 s, as
        // ProcessLifecycleOwner reports it.
        manager.onStop(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        manager.onStart(ProcessLifecycleOwner.get())

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(HotSplashAdLauncherActivity::class.java.name, intent.component!!.className)
        val hot = Robolectric.buildActivity(HotSplashAdLauncherActivity::class.java, intent).setup().get()
        data.idleUntil { hot.splashAdView.container.childCount == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        data.idleUntil { hot.isFinishing && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(hot.isFinishing)
        // The interstitial's full-screen placeholder follows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
