/*
 * Loads one local feed ad with the given loader. A successful ad is passed to onAdLoaded and then
 * shown; a failure only calls onFailed.
 */
package ad.sdk

import android.app.Activity

internal suspend fun loadLocalFeedAd(
    loader: AdDisplayer,
    activity: Activity,
    adParams: AdDisplayer2,
    adListener: AdEventListener,
    onFailed: () -> Unit,
    onAdLoaded: (LocalFeedAd) -> Unit,
) {
    when (val loadResult = loader.showAd(activity)) {
        is AdSuccess -> {
            val ad = loadResult.ad as LocalFeedAd
            onAdLoaded.invoke(ad)
            adParams.show(ad, adListener)
        }

        is AdError -> onFailed.invoke()
    }
}
