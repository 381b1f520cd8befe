/*
 * Requests a house reward video and shows it on success. On an error, code 200 goes to the finish
 * path and any other code goes to the error path. LocalRewardAdLoadJob runs this through
 * SplashAdLoadJob's launch mechanism.
 */
package ad.sdk

import android.app.Activity
import kotlin.coroutines.Continuation
import com.hncj.android.ad.core.reward.LocalRewardAd

suspend fun loadLocalRewardAd(
    adService: AdDisplayer,
    activity: Activity,
    adEventHandler: AdDisplayer2,
    adContainer: AdEventListener,
    onAdComplete: () -> Unit,
    onAdError: (Int) -> Unit
) {
    when (val result = adService.showAd(activity)) {
        is ad.sdk.AdSuccess<*> -> {

            // The cast throws ClassCastException if the loaded ad is not a LocalRewardAd.
            val adCallback = result.ad as LocalRewardAd
            adEventHandler.show(adCallback, adContainer)
        }

        is ad.sdk.AdError -> {
            val errorCode = result.code
            if (errorCode == 200) {
                onAdComplete()
            } else {
                onAdError(errorCode)
            }
        }
    }
}

/** The house reward video's load ([loadLocalRewardAd]) as a launch block for AdLoadManager. */
class LocalRewardAdLoadJob(
    activity: Activity,
    loader: AdDisplayer,
    listener: AdEventListener,
    renderer: AdDisplayer2,
    completion: Continuation<*>?,
    onFinish: () -> Unit,
    onInvalid: (Any?) -> Any?,
) : SplashAdLoadJob(activity, loader, listener, renderer, completion, onFinish, onInvalid) {
    /**
     * The parent's onError slot holds onFinish and its onLoaded slot holds onInvalid. Code 200
     * therefore calls onFinish, and code 404 calls onInvalid(404).
     */
    override suspend fun load() = loadLocalRewardAd(loader, activity, renderer, listener, onError) { onLoaded(it) }
}
