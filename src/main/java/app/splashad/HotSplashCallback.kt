/*
 * Reacts to a warm-start splash ad. Id 0 marks the ad as shown, stores the show time and stops the
 * view's animator. Any other id marks it finished, closes the activity and requests an
 * interstitial.
 */
package app.splashad

import ad.sdk.AdLoadManager
import com.hncj.android.ad.core.AdLogger
import ad.sdk.AdSdkInitializer
import com.hncj.android.ad.core.splash.HotSplashAdLauncherActivity
import com.hncj.android.ad.repository.localcache.AdLocalCache

class HotSplashCallback(val activity: HotSplashAdLauncherActivity, val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdShow")
                AdSdkInitializer.splashAdManager.splashState.set(SplashAdShow)
                AdLocalCache.setSplashAdShowTime(System.currentTimeMillis())
                activity.splashAdView.animator?.cancel()
            }
            else -> {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdFinished")
                AdSdkInitializer.splashAdManager.splashState.set(SplashAdFinish)
                // Fails fast if the splash view was never initialised.
                activity.splashAdView
                activity.finish()
                // finish() only schedules the close, so this request still runs in the same call
                // and receives this activity, with two null trailing arguments.
                AdLoadManager.loadInterstitialAd(14, activity, null, null)
            }
        }
    }
}
