/*
 * Checks the house splash ad end to end: the loader fetches it from the backend that DataLayerRule
 * starts, and the renderer puts it into a FrameLayout of a bare activity. setUp starts MMKV and
 * stores the loop-play setting before any load. load waits for the loader while running the main
 * looper, and show renders an ad with a dispatcher whose callbacks count shows and finishes. The
 * tests cover a tap on the image, the loop cap on a second load, the skip button, the timer and a
 * shake.
 */
package app.splashad

import ad.sdk.AdEventDispatcher
import ad.sdk.AdHandle
import ad.sdk.AdResultError
import ad.sdk.AdResultSuccess
import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.repository.localcache.AdLoopPlayCache
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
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
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocalSplashTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private lateinit var activity: Activity
    private lateinit var container: FrameLayout
    /**
     * Raised by the dispatcher's show and finish callbacks; JUnit makes a fresh instance for each
     * test, so both start at zero.
     */
    private var shown = 0
    private var finished = 0

    @Before
    fun setUp() {
        MMKV.initialize(data.context)
        AdLoopPlayCache.save(300, 60)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    private fun load() = data.awaitWithMainLooper { LocalSplashLoader().showAd(activity) }

    /** Shows the house splash as the black mode's splash does (dispatcher variant 1). */
    private fun show(ad: AdHandle): View {
        LocalSplashRenderer(container, activity).show(ad, AdEventDispatcher(activity, { shown++; Unit }, { finished++; Unit }, 1))
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the container's first child, the view the renderer added.
        return container.getChildAt(0)
    }

    @Test
    fun aHouseSplashFromTheBackendShowsAndATapOpensItsLink() {
        val splash = show((load() as AdResultSuccess).ad)
        assertEquals(1, shown)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.tv_skip)!!.visibility)

        splash.findViewById<View>(R.id.iv2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, finished)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, page.component?.className)
        // The backend's port changes between runs, so only the shape of the URL is matched.
        assertTrue(page.getStringExtra("url")!!.matches(Regex("http://127\\.0\\.0\\.1:\\d+/service\\.html\\?appClient=csbrowser")))
    }

    @Test
    fun theLoopCapGives200UntilItsIntervalPassed() {
        assertTrue(load() is AdResultSuccess)
        // Loading again right away hits the loop cap stored in setUp and gives code 200.
        assertEquals(AdResultError(200, "local splash ad can not load this time. skip."), load())
    }

    @Test
    fun skipAndTheTimerCloseItWithoutItsLink() {
        val ad = (load() as AdResultSuccess).ad
        show(ad).findViewById<View>(R.id.tv_skip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, finished)

        // Clears the first splash so that the second one is child 0 again.
        container.removeAllViews()
        show(ad)
        // No tap this time: six seconds of looper time let the splash's own timer end it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(2, finished)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aShakeOpensItsLink() {
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The accelerometer is added before show so that the renderer finds one to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        show((load() as AdResultSuccess).ad)
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        fun event(x: Float) = SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(x, 0f, SensorManager.GRAVITY_EARTH)).setTimestamp(1L).build()
        // An event with no sideways force, only gravity on z, must not open the link.
        shadowOf(sensors).sendSensorEventToListeners(event(0f))
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(sensors).sendSensorEventToListeners(event(30f))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SimpleBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
