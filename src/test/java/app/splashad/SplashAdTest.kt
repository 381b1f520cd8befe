/*
 * Runs the ad network's splash through the load job the app uses, with MMKV started and the SDK
 * set up from the app's ad config. Counters record the dispatcher's show and finish calls and the
 * job's failure callback, and loaded keeps what the job delivers. After the show, the loaded data
 * must be a SplashAdData in a container with one child. Four seconds later the splash has
 * finished, the container is empty and no failure was reported.
 */
package app.splashad

import ad.sdk.AdEventDispatcher
import ad.sdk.AdSdkInitializer
import ad.sdk.ProcessLifecycleScopeProvider
import ad.sdk.SplashAdLoadJob
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.di.DataLayerRule
import com.bumptech.glide.e
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    @Test
    fun theAdNetworksSplashShowsInTheContainerAndEndsTheSplash() {
        MMKV.initialize(data.context)
        AdSdkInitializer.init(data.context, app.di.adConfig(data.context))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        var loaded: Any? = null
        var shown = 0
        var finished = 0
        var failed = 0

        // As AdLoadManager.loadSplashAd runs it when the SDK is ready and the device not blacklisted.
        val listener = AdEventDispatcher(activity, { shown++; Unit }, { finished++; Unit }, 2)
        val job = SplashAdLoadJob(activity, SplashAdLoader(container, true), listener, SplashAdRenderer(container), null, { failed++ }, { loaded = it; Unit })
        e.O(ProcessLifecycleScopeProvider.invoke(), null, 0, job, 3)
        // Runs the loopers until the dispatcher reports the show.
        data.idleUntil { shown == 1 }

        assertTrue(loaded is SplashAdData)
        assertEquals(1, container.childCount)
        assertEquals(0, finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1, finished)
        assertEquals(0, container.childCount)
        assertEquals(0, failed)
    }
}
