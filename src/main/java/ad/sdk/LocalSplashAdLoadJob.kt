package ad.sdk

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.hncj.android.ad.core.splash.LocalSplashAd

suspend fun loadLocalSplashAd(
    adDisplayer: AdDisplayer,
    activity: Activity,
    result: (LocalSplashAd) -> Unit,
    adContainerHandler: AdDisplayer2,
    adContainerListener: AdEventListener,
    onError: () -> Unit
) {
    // On success the ad goes to the caller first, then is shown; any error calls only onError.
    when (val adResult = adDisplayer.showAd(activity)) {
        is ad.sdk.AdSuccess<*> -> {

            val splashAd = adResult.ad as LocalSplashAd
            result(splashAd)

            adContainerHandler.show(
                splashAd,
                adContainerListener
            )
        }
        is ad.sdk.AdError -> {
            onError()
        }
    }
}

/** The load of [loadLocalSplashAd] as a job for AdLoadManager to launch (a block for `e.O`). */
class LocalSplashAdLoadJob(
    private val activity: Activity,
    private val loader: AdDisplayer,
    private val listener: AdEventListener,
    private val renderer: AdDisplayer2,
    completion: Continuation<*>?,
    private val onError: () -> Unit,
    private val onLoaded: (Any?) -> Any?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loadLocalSplashAd(loader, activity, { onLoaded(it) }, renderer, listener, onError) }.startCoroutineUninterceptedOrReturn(continuation)
}
