package ad.sdk

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/** The launch block that preloads an interstitial into the ad pool (the cold splash's first show). */
class InterstitialPreloadBlock(private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the preload returns; this block adds no work of its own.
     */
    override suspend fun invoke(scope: CoroutineScope) = preloadInterstitialAd(activity)
}
