/*
 * Requests a house splash ad and, on success, passes it to the result callback before the renderer
 * shows it. Any error calls onError with no code. LocalSplashAdLoadJob runs this as a
 * SplashAdLoadJob.
 */
package ad.sdk

import android.app.Activity
import kotlin.coroutines.Continuation
import com.hncj.android.ad.core.splash.LocalSplashAd

suspend fun loadLocalSplashAd(
    adDisplayer: AdDisplayer,
    activity: Activity,
    result: (LocalSplashAd) -> Unit,
    adContainerHandler: AdDisplayer2,
    adContainerListener: AdEventListener,
    onError: () -> Unit
) {
    when (val adResult = adDisplayer.showAd(activity)) {
        is ad.sdk.AdSuccess<*> -> {

            // The cast throws ClassCastException if the loaded ad is not a LocalSplashAd.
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

/** The house splash's load ([loadLocalSplashAd]) as a launch block for AdLoadManager. */
class LocalSplashAdLoadJob(
    activity: Activity,
    loader: AdDisplayer,
    listener: AdEventListener,
    renderer: AdDisplayer2,
    completion: Continuation<*>?,
    onError: () -> Unit,
    onLoaded: (Any?) -> Any?,
) : SplashAdLoadJob(activity, loader, listener, renderer, completion, onError, onLoaded) {
    /**
     * Overrides only the load step and keeps the parent's launch. Both callbacks are passed
     * through in the parent's slot order.
     */
    override suspend fun load() = loadLocalSplashAd(loader, activity, { onLoaded(it) }, renderer, listener, onError)
}
