/*
 * Loads a house interstitial and overrides SplashAdLoadJob.load with that load. On success the ad
 * goes to onAdLoaded first and is then shown with the listener. On error only onFailed runs.
 */
package ad.sdk

import android.app.Activity
import kotlin.coroutines.Continuation

internal suspend fun loadLocalInterstitialAd(
    loader: AdDisplayer,
    activity: Activity,
    adParams: AdDisplayer2,
    adListener: AdEventListener,
    onFailed: () -> Unit,
    onAdLoaded: (LocalInterstitialAd) -> Any?,
) {
    when (val loadResult = loader.showAd(activity)) {
        is AdSuccess -> {
            // The loader's ad must be a LocalInterstitialAd here, or this cast throws.
            val ad = loadResult.ad as LocalInterstitialAd
            onAdLoaded.invoke(ad)
            adParams.show(ad, adListener)
        }

        is AdError -> onFailed.invoke()
    }
}

/** The house interstitial's load ([loadLocalInterstitialAd]) as a launch block for AdLoadManager. */
class InterstitialLoadCoroutine(
    activity: Activity,
    loader: AdDisplayer,
    listener: AdEventListener,
    renderer: AdDisplayer2,
    completion: Continuation<*>?,
    onError: () -> Unit,
    onLoaded: (Any?) -> Any?,
) : SplashAdLoadJob(activity, loader, listener, renderer, completion, onError, onLoaded) {
    /**
     * Passes the values held by SplashAdLoadJob in the order the load function takes them.
     */
    override suspend fun load() = loadLocalInterstitialAd(loader, activity, renderer, listener, onError, onLoaded)
}
