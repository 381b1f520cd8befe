/*
 * Shows a feed ad in a container. It works out the ad width, then shows a pooled feed ad at once
 * if one exists, or else launches a load on AdLoadManager's scope. In both cases onAdReady gets
 * the ad before it is shown.
 */
package ad.sdk

import android.app.Activity
import android.view.ViewGroup
import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.launch

internal class StartFeedAdFunction(
    private val onAdReady: (FeedAd) -> Unit,
    private val adListenerFactory: (AdHandle, Int, Int) -> Unit,
    private val onError: () -> Unit,
) : (Activity, ViewGroup) -> Unit {
    override fun invoke(activity: Activity, adContainer: ViewGroup) {
        // Usable width excludes padding, e.g. 1080 wide with 24 left and 24 right padding gives
        // 1032.
        val width = adContainer.width - adContainer.paddingLeft - adContainer.paddingRight
        // A zero or negative width, as before layout or when padding exceeds the width, falls back
        // to the screen width.
        val actualWidth = if (width > 0) width else activity.resources.displayMetrics.widthPixels

        AdLogger.log(
            "SampleAdSdk.AdLoad.Feed",
            "startFeedAd calculated width $actualWidth, screenWidth = ${activity.resources.displayMetrics.widthPixels}"
        )

        // One AdAutoReleaseManager per activity is created on first use and reused by later calls
        // for that activity.
        val observer = AdLoadManager.hostActivities.getOrPut(activity) {
            AdAutoReleaseManager(activity)
        } as AdAutoReleaseManager

        val adLoader = FeedAdLoader(actualWidth)
        val adParams = FeedAdDisplayer(adContainer, activity)
        val adListener: AdEventListener = AdEventForwarder(adListenerFactory, observer, onError, 0)

        // findLast takes the most recently added feed ad, which is removed only after being shown.
        // Because remove returns a non-null Boolean, the run branch runs only when the pool holds
        // no feed ad.
        AdLoadManager.adPool.findLast { it is FeedAd }?.let { ad ->
            AdLogger.log("SampleAdSdk.AdLoad", "load ad success from adPool. ")
            val feedAd = ad as FeedAd
            onAdReady.invoke(feedAd)
            adParams.show(feedAd, adListener)
            AdLoadManager.adPool.remove(ad)
        }
            ?: run {
                AdLogger.log("SampleAdSdk.AdLoad", "start to load ad . ")
                AdLoadManager.getScope().launch {
                    loadFeedAd(
                        adLoader,
                        activity,
                        adParams,
                        adListener,
                        onError,
                        onAdReady
                    )
                }
            }
    }
}
