/*
 * Loads one feed ad through the given loader. On success the ad goes to onAdLoaded before it is
 * shown. On error only onFailed runs.
 */
package ad.sdk

import android.app.Activity

internal suspend fun loadFeedAd(
    loader: AdDisplayer,
    activity: Activity,
    adParams: AdDisplayer2,
    adListener: AdEventListener,
    onFailed: () -> Unit,
    onAdLoaded: (FeedAd) -> Unit,
) {
    when (val loadResult = loader.showAd(activity)) {
        is AdSuccess -> {
            val ad = loadResult.ad as FeedAd
            onAdLoaded.invoke(ad)
            adParams.show(ad, adListener)
        }

        is AdError -> onFailed.invoke()
    }
}
