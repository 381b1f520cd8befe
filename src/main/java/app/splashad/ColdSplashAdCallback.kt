/*
 * Handles the two events of a cold-start splash ad, chosen by id. Id 0 marks the ad as shown and
 * records the show time. Any other id clears the finished ad, counts it and asks the launcher
 * activity for the next one.
 */
package app.splashad

import com.hncj.android.ad.core.splash.SplashAdLauncherActivity
import com.hncj.android.ad.repository.localcache.AdLocalCache
import ad.sdk.AdSdkInitializer
import ad.sdk.AdLoadManager
import com.hncj.android.ad.core.AdLogger
import ad.sdk.InterstitialPreloadBlock
import kotlinx.coroutines.launch

class ColdSplashAdCallback(val activity: SplashAdLauncherActivity, val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                AdSdkInitializer.splashAdManager.splashState.set(SplashAdShow)
                AdLocalCache.setSplashAdShowTime(System.currentTimeMillis())
                AdLogger.log("CJAdSdk.AdLoad.Splash", "splash ad showed.")
                // showCount rises by one in the finish branch, so the interstitial preload and the
                // animator cancel happen only for the first splash shown with this view model.
                if (activity.viewModel.showCount == 0) {
                    if (AdSdkInitializer.isGroMoreReady() && !AdSdkInitializer.isBlackListed()) {
                        AdLogger.log("CJAdSdk.AdLoad", "start to preload InterstitialAd")
                        AdLoadManager.getScope().launch(block = InterstitialPreloadBlock(activity))
                    }
                    activity.splashAdView.animator?.cancel()
                }
            }
            else -> {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "splash ad finished.")
                activity.splashAds.clear()
                activity.viewModel.showCount++
                SplashAdLauncherActivity.loadNextSplash(activity)
            }
        }
    }
}
