/*
 * Shows a loaded reward video ad by casting the handle and listener to their reward types and
 * checking readiness. It then attaches a RewardAdListener that shares a fresh reward flag, and
 * starts playback.
 */
package app.reward

import android.app.Activity
import ad.sdk.AdDisplayer2
import ad.sdk.AdEventListener
import ad.sdk.AdHandle
import ad.sdk.AdLoadListener
import ad.sdk.AdLoadManager
import com.hncj.android.ad.core.AdLogger
import kotlin.jvm.internal.Ref

class RewardAdPresenter(val activity: Activity) : AdDisplayer2 {

    override fun show(ad: AdHandle, renderCallback: AdEventListener) {
        // Both casts throw ClassCastException if other handle or listener types are passed.
        val adData = ad as RewardAdData
        val tt2Callback = renderCallback as AdLoadListener

        // A new flag per show keeps a previous show's reward from counting.
        val rewardVerified = Ref.BooleanRef().apply { element = false }
        adData.ttAd.apply {

            // When the ad is not ready, the user sees a message, failure code -1 is reported, and
            // no listener is attached.
            if (!mediationManager.isReady) {
                AdLoadManager.showMessage(activity, "广告加载失败，请重试~")
                AdLogger.log(
                    "CJAdSdk.AdLoad.Reward",
                    "RewardAd is not ready to show, skip."
                )
                tt2Callback.onAdLoadFailed(-1)
                return
            }

            setRewardAdInteractionListener(
                RewardAdListener(
                    ttAd = this,
                    presenter = this@RewardAdPresenter,
                    callback = tt2Callback,
                    adData = adData,
                    rewardVerified = rewardVerified
                )
            )
            showRewardVideoAd(activity)
        }
    }
}
