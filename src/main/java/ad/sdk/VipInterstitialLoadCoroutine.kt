/*
 * Loads an ad network interstitial and overrides SplashAdLoadJob.load with that load. Success
 * hands the ad to onAdLoaded and then shows it; an error only calls onFailed.
 */
package ad.sdk

import android.app.Activity
import kotlin.coroutines.Continuation

internal suspend fun loadInterstitialAd(
    loader: AdDisplayer,
    activity: Activity,
    adParams: AdDisplayer2,
    adListener: AdEventListener,
    onFailed: () -> Unit,
    onAdLoaded: (InterstitialAd) -> Any?,
) {
    when (val loadResult = loader.showAd(activity)) {
        is AdSuccess -> {
            // The loader must return an InterstitialAd on success, or this cast throws.
            val ad = loadResult.ad as InterstitialAd
            onAdLoaded.invoke(ad)
            adParams.show(ad, adListener)
        }

        is AdError -> onFailed.invoke()
    }
}

/** The ad network's interstitial load ([loadInterstitialAd]) as a launch block for AdLoadManager. */
class VipInterstitialLoadCoroutine(
    activity: Activity,
    loader: AdDisplayer,
    listener: AdEventListener,
    renderer: AdDisplayer2,
    completion: Continuation<*>?,
    onError: () -> Unit,
    onLoaded: (Any?) -> Any?,
) : SplashAdLoadJob(activity, loader, listener, renderer, completion, onError, onLoaded) {
    /**
     * onLoaded takes Any?, so it is accepted where a callback for InterstitialAd is expected.
     */
    override suspend fun load() = loadInterstitialAd(loader, activity, renderer, listener, onError, onLoaded)
}
