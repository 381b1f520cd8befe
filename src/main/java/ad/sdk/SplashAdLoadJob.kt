/*
 * Requests a network splash ad, hands it to onAdLoaded, then shows it. An error calls onError.
 * SplashAdLoadJob wraps that load as a two-argument block that starts a coroutine on a
 * caller-given continuation. Subclasses change only load, which reuses the same launch path for
 * house splash and reward ads.
 */
package ad.sdk

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.hncj.android.ad.core.splash.SplashAd

suspend fun loadSplashAd(
    adService: AdDisplayer,
    activity: Activity,
    onAdLoaded: (SplashAd) -> Unit,
    adActionHandler: AdDisplayer2,
    actionListener: AdEventListener,
    onError: () -> Unit
) {
    when (val result = adService.showAd(activity)) {
        is ad.sdk.AdSuccess<*> -> {

            val splashAd = result.ad as SplashAd
            // The caller receives the splash ad before show is called, so it can hold it during
            // display.
            onAdLoaded(splashAd)

            adActionHandler.show(splashAd, actionListener)
        }
        is ad.sdk.AdError -> {
            onError()
        }
    }
}

/** A splash load as a launch block for AdLoadManager (`e.O`): the ad network's ([loadSplashAd]). */
open class SplashAdLoadJob(
    protected val activity: Activity,
    protected val loader: AdDisplayer,
    protected val listener: AdEventListener,
    protected val renderer: AdDisplayer2,
    completion: Continuation<*>?,
    protected val onError: () -> Unit,
    protected val onLoaded: (Any?) -> Any?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * The default load is the network splash. Subclasses replace it and keep invoke.
     */
    protected open suspend fun load() = loadSplashAd(loader, activity, { onLoaded(it) }, renderer, listener, onError)

    /**
     * The scope argument is ignored. The coroutine starts without a dispatcher on the given
     * continuation and returns either load's result or the suspension marker.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation)
}
