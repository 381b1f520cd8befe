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
    // The caller gets the ad before it is shown; an error result reaches only onError.
    when (val result = adService.showAd(activity)) {
        is ad.sdk.AdSuccess<*> -> {

            val splashAd = result.ad as SplashAd
            onAdLoaded(splashAd)

            adActionHandler.show(splashAd, actionListener)
        }
        is ad.sdk.AdError -> {
            onError()
        }
    }
}

/** The load of [loadSplashAd] as a job for AdLoadManager to launch (a block for `e.O`). */
class SplashAdLoadJob(
    private val activity: Activity,
    private val loader: AdDisplayer,
    private val listener: AdEventListener,
    private val renderer: AdDisplayer2,
    completion: Continuation<*>?,
    private val onError: () -> Unit,
    private val onLoaded: (Any?) -> Any?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loadSplashAd(loader, activity, { onLoaded(it) }, renderer, listener, onError) }.startCoroutineUninterceptedOrReturn(continuation)
}
