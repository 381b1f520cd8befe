/*
 * Requests a network reward video and shows it on success. An error splits on code 200 versus any
 * other code. RewardAdLoadJob runs this through SplashAdLoadJob's launch mechanism.
 */
package ad.sdk

import android.app.Activity
import kotlin.coroutines.Continuation
import com.hncj.android.ad.core.reward.RewardAd

suspend fun loadRewardAd(
    adService: AdDisplayer,
    activity: Activity,
    handler: AdDisplayer2,
    adContainer: AdEventListener,
    onAdClosed: () -> Unit,
    onError: (Int) -> Unit
) {
    when (val result = adService.showAd(activity)) {
        is ad.sdk.AdSuccess<*> -> {

            // The cast throws ClassCastException if the loaded ad is not a RewardAd.
            val rewardAd = result.ad as RewardAd
            handler.show(rewardAd, adContainer)
        }
        is ad.sdk.AdError -> {
            val errorCode = result.code
            if (errorCode == 200) {
                onAdClosed()
            } else {
                onError(errorCode)
            }
        }
    }
}

/** The reward video's load ([loadRewardAd]) as a launch block for AdLoadManager: finish on 200, the invalid callback on another error. */
class RewardAdLoadJob(
    activity: Activity,
    loader: AdDisplayer,
    listener: AdEventListener,
    renderer: AdDisplayer2,
    completion: Continuation<*>?,
    onFinish: () -> Unit,
    onInvalid: (Any?) -> Any?,
) : SplashAdLoadJob(activity, loader, listener, renderer, completion, onFinish, onInvalid) {
    /**
     * The onError slot, which holds onFinish here, receives code 200. The onLoaded slot, which
     * holds onInvalid, receives every other code: for example, code 500 calls onInvalid(500).
     */
    override suspend fun load() = loadRewardAd(loader, activity, renderer, listener, onError) { onLoaded(it) }
}
