package app.splashad

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.view.View
import ad.sdk.AdEventListener
import com.hncj.android.ad.core.AdLogger
import kotlin.math.abs
import kotlin.math.sqrt

typealias LocalSplashAd = com.hncj.android.ad.core.splash.LocalSplashAd
typealias SplashAdCallback = com.hncj.android.ad.core.splash.LocalSplashAd

/** The house splash's countdown: logs each second left and calls [onFinish] when it ran out. */
class LocalSplashTimer(private val onFinish: () -> Unit, millis: Long = SHOW_MILLIS) : CountDownTimer(millis, 1000L) {
    /**
     * For example, 4200 ms left logs 4 s, because integer division drops the fraction.
     */
    override fun onTick(millisUntilFinished: Long) {
        AdLogger.log("CJAdSdk.AdLoad.Splash", "Splash tick left " + millisUntilFinished / 1000 + " s.")
    }

    override fun onFinish() = onFinish.invoke()

    companion object {
        const val SHOW_MILLIS = 5000L
    }
}

/**
 * Calls [onShake] once when the phone is shaken harder than [trigger] m/s² (beyond gravity) or
 * turned more than [angle] degrees from where it was when the splash showed.
 */
class ShakeListener(private val trigger: Int, private val angle: Int, private val onShake: () -> Unit) : SensorEventListener {
    /**
     * The tilt of the first reading becomes the reference that later readings are compared
     * against.
     */
    private var restTilt: Double? = null
    private var fired = false

    override fun onSensorChanged(event: SensorEvent) {
        // Fires only once per listener; detecting again needs a new ShakeListener.
        if (fired) return
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val force = sqrt((x * x + y * y + z * z).toDouble())
        // Tilt is the angle between the z axis and the measured force: lying flat face up gives
        // about 0°, standing upright about 90°. coerceIn keeps rounding from pushing acos outside
        // -1..1, which would give NaN.
        val tilt = Math.toDegrees(Math.acos((z / force).coerceIn(-1.0, 1.0)))
        val rest = restTilt ?: tilt.also { restTilt = it }
        // At rest the force is about 9.81. With trigger 5, a reading above 14.81 or below 4.81
        // fires.
        if (abs(force - SensorManager.GRAVITY_EARTH) > trigger || abs(tilt - rest) > angle) {
            fired = true
            onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

/** A tap on a house splash image (kinds 0 and 1: the second and third image): opens its target. */
class SplashImageClickListener(
    private val listener: AdEventListener,
    private val ad: LocalSplashAd,
    private val closeHandler: (Boolean) -> Unit,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0 and 1 are logged as images 2 and 3.
        AdLogger.log("CJAdSdk.AdLoad.Splash", "local splash ${ad.adId} image ${kind + 2} clicked")
        closeHandler(true)
    }
}
