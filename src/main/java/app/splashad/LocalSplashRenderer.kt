/*
 * Renders a LocalSplashAd into a container. It inflates a layout, loads up to three images, and
 * connects one close handler to the countdown timer, an optional shake sensor, two image taps and
 * a skip button. The view is added and the timer started only after the listener has received
 * onRendered.
 */
package app.splashad

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.repository.model.SplashBean
import ad.sdk.AdDisplayer2
import ad.sdk.AdHandle
import ad.sdk.AdEventListener
import actions.SplashDismissAction as LocalSplashCloseHandler
import app.dialog.CloseClickListener
import kotlin.jvm.internal.Ref

class LocalSplashRenderer(container: FrameLayout, val activity: Activity) : AdDisplayer2 {
    val container: ViewGroup = container
    /**
     * Lazy, so the sensor service is fetched only when a shake-enabled splash is shown, and is
     * then reused.
     */
    val shakeSensorLazy: Lazy<SensorManager> = lazy {
        return@lazy activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    /**
     * Replaced on every show call, so only the latest timer is kept here.
     */
    var currentTimer: LocalSplashTimer? = null

    override fun show(ad: AdHandle, listener: AdEventListener) {
        val localSplashAd: LocalSplashAd = ad as LocalSplashAd
        val rootView: View = LayoutInflater.from(activity).inflate(R.layout.layout_local_splash, container, false)
        val splash: SplashBean = localSplashAd.bean
        val iv1: ImageView = rootView.findViewById(R.id.iv1)!!
        val iv2: ImageView = rootView.findViewById(R.id.iv2)!!
        val iv3: ImageView = rootView.findViewById(R.id.iv3)!!
        val tvSkip: View = rootView.findViewById(R.id.tv_skip)!!
        // The close handler gets this holder before any listener is stored in it, so it sees
        // whatever listener the holder has when it later runs; the holder stays null when shaking
        // is off.
        val shakeListenerRef = Ref.ObjectRef<SensorEventListener?>()
        val closeHandler = LocalSplashCloseHandler(this, shakeListenerRef, listener, localSplashAd, splash)
        // ResultCallbackRunnable id 0 calls the close handler with false for the timer, and id 1
        // below passes true for a shake, so the two triggers reach the handler with different
        // arguments.
        currentTimer = LocalSplashTimer(ResultCallbackRunnable(closeHandler as (Any?) -> Any?, 0))
        if (splash.isShakeEnabled) {
            shakeListenerRef.element = ShakeListener(splash.trigger, splash.angle, ResultCallbackRunnable(closeHandler as (Any?) -> Any?, 1))
            shakeSensorLazy.value.registerListener(shakeListenerRef.element as SensorEventListener, (shakeSensorLazy.value).getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        }
        val img1Url: String? = splash.img1_url
        if (img1Url != null) {
            loadImage(img1Url, iv1)
        }
        val img2Url: String? = splash.img2_url
        if (img2Url != null) {
            loadImage(img2Url, iv2)
            // iv1 gets an image but no click listener; iv2 and iv3 share the close handler and
            // differ only by listener id.
            iv2.setOnClickListener(SplashImageClickListener(listener, localSplashAd, closeHandler, 0))
        }
        val img3Url: String? = splash.img3_url
        if (img3Url != null) {
            loadImage(img3Url, iv3)
            iv3.setOnClickListener(SplashImageClickListener(listener, localSplashAd, closeHandler, 1))
        }
        tvSkip.visibility = View.VISIBLE
        tvSkip.setOnClickListener(CloseClickListener(closeHandler, 6))
        listener.onRendered(localSplashAd, 0, 0)
        container.addView(rootView)
        currentTimer?.start()
    }

    companion object {
        @JvmStatic
        fun loadImage(url: String, imageView: ImageView) {
            // An empty URL loads nothing and leaves the ImageView as it was inflated.
            if (url.length == 0) {
                return
            }
            // The match is case-sensitive: a.gif loads as an animated GIF, while a.GIF takes the
            // plain load path.
            if (url.endsWith(".gif", false)) {
                Glide.with(imageView).asGif().load(url).into(imageView)
            } else {
                Glide.with(imageView).load(url).into(imageView)
            }
        }
    }
}
