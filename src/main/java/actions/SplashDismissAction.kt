/*
 * Tears down a splash's countdown timer and shake listener, then reports a click to adLoader. When
 * passed true, it also follows the SplashBean's jump target.
 */
package actions

import android.hardware.SensorEventListener
import app.splashad.LocalSplashRenderer
import app.splashad.SplashAdCallback
import com.hncj.android.ad.repository.model.SplashBean
import kotlin.jvm.internal.Ref
import ad.sdk.AdEventListener

class SplashDismissAction(
    val splashHolder: LocalSplashRenderer,
    val sensorListenerRef: Ref.ObjectRef<SensorEventListener?>,
    val adLoader: AdEventListener,
    val adCallback: SplashAdCallback,
    val splashBean: SplashBean
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Cancelling and then nulling currentTimer leaves the renderer with no running timer.
        splashHolder.currentTimer?.cancel()
        splashHolder.currentTimer = null

        val listener = sensorListenerRef.element
        if (listener != null) {
            val manager = splashHolder.shakeSensorLazy.value
            manager.unregisterListener(listener)
        }
        // The shared ref is cleared, so a second invocation finds no listener to unregister.
        sensorListenerRef.element = null

        adLoader.onClicked(adCallback)
        if (p1) {
            val str = splashBean.jump_url
            // A null or empty jump_url skips the jump; a null jump_type is passed on as an empty
            // string.
            if (!str.isNullOrEmpty()) {
                val jumpType = splashBean.jump_type ?: ""
                val jumpUrl = splashBean.jump_url ?: ""
                // Follow the splash bean's jump target
                kotlin.jvm.internal.k_2.H(splashHolder.activity, jumpType, jumpUrl)
            }
        }
    }
}
