package ad.sdk

import android.app.Activity
import w7.Callback1
import w7.VoidCallback
import y4.InterstitialAd

internal suspend fun loadInterstitialAd(
    loader: AdDisplayer,
    activity: Activity,
    adParams: AdDisplayer2,
    adListener: AdEventListener,
    onFailed: VoidCallback,
    onAdLoaded: Callback1<InterstitialAd>,
) {
    // On success the ad is cast to InterstitialAd, so this loader must return one; onAdLoaded runs
    // before show.
    when (val loadResult = loader.showAd(activity)) {
        is AdSuccess -> {
            val ad = loadResult.ad as InterstitialAd
            onAdLoaded.invoke(ad)
            adParams.show(ad, adListener)
        }

        is AdError -> onFailed.invoke()
    }
}
