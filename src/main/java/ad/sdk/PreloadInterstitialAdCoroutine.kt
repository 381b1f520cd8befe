/*
 * Loads an interstitial ahead of time and, on success, keeps it in AdLoadManager.adPool. A failure
 * is only logged.
 */
package ad.sdk

import android.app.Activity
import com.hncj.android.ad.core.AdLogger

internal suspend fun preloadInterstitialAd(activity: Activity) {
    when (val result = InterstitialLoader().showAd(activity)) {
        is AdError -> {
            AdLogger.log("SampleAdSdk.AdLoad", "preload InterstitialAd failed.")
        }
        is AdSuccess -> {
            AdLoadManager.adPool.add(result.ad)
            AdLogger.log("SampleAdSdk.AdLoad", "preload InterstitialAd success.")
        }
    }
}
