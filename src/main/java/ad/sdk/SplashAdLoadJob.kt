package ad.sdk

import android.app.Activity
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
