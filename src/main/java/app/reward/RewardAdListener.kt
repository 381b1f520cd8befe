/*
 * Drives the UI and reporting around one playing reward video ad. On show, it reports eCPM and a
 * show event, overlays a tip view on the host activity's content frame when the config has a
 * reward tip, and signals rendering. onRewardArrived writes reward validity into the BooleanRef
 * that RewardAdPresenter creates for each show. onAdClose removes the overlay and reports success
 * or failure from that flag, so the result depends on whether a valid reward arrived before close.
 */
package app.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.mivovex.android.rocketbrowser.databinding.DialogRewardVideoTipBinding
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.repository.localcache.AdConfigCache
import ad.sdk.AdLoadListener
import ad.sdk.AdLoadManager
import ad.sdk.AdSdkInitializer
import app.reporting.AdEventReporter
import report.AdEventType
import report.AdFormat
import com.hncj.android.ad.core.AdLogger
import kotlin.jvm.internal.Ref

class RewardAdListener(
    private val ttAd: TTRewardVideoAd,
    private val presenter: RewardAdPresenter,
    private val callback: AdLoadListener,
    private val adData: RewardAdData,
    private val rewardVerified: Ref.BooleanRef,
) : TTRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
        AdLogger.log("CJAdSdk.AdLoad.Reward", "RewardAd onAdShow")
        // If mediationManager or showEcpm is null, no eCPM or show event is reported at all. A
        // missing sdkName is reported as an empty string.
        ttAd.mediationManager?.showEcpm?.let { ecpmBean ->
            val ecpm = AdEventReporter.parseEcpm(ecpmBean.ecpm)
            AdEventReporter.reportEcpm(ecpmBean.sdkName ?: "", AdFormat.RewardVideo, ecpm)
            AdEventReporter.reportEvent(
                adData.adId,
                AdEventType.AdShowed,
                ecpmBean.sdkName ?: "",
                AdFormat.RewardVideo,
                ecpm
            )
        }
        // The overlay goes on the splash manager's current activity, not the presenter's. If get()
        // returns null, no tip is shown, but onRendered still fires.
        AdSdkInitializer.splashAdManager.activityRef.get()?.let { activity ->
            val adConfig = AdSdkInitializer.getAdConfig()

            adConfig.rewardTip?.let {
                val inflater = LayoutInflater.from(presenter.activity)
                val binding = DialogRewardVideoTipBinding.inflate(inflater, null, false)
                // Stores the binding on the shared rewardTip config object.
                it.binding = binding
                binding.mustTipTv.text = "奖励申请中(${AdConfigCache.businessId})...请勿退出"
                // A fixed id lets onAdClose find and remove this view later.
                binding.root.id = R.id.id_reward_custom_float_view

                // The !! throws if the content frame is not found.
                val contentView = activity.findViewById<FrameLayout>(android.R.id.content)!!
                contentView.addView(binding.root)
            }
        }
        callback.onRendered(adData, 0, 0)
    }

    override fun onAdVideoBarClick() {
        // do nothing
    }

    override fun onAdClose() {
        AdLogger.log("CJAdSdk.AdLoad.Reward", "RewardAd onAdClose ， rewardVerified ${rewardVerified.element}")

        // Removal uses the same activityRef. If it now returns null or a different activity, the
        // overlay is not removed here.
        AdSdkInitializer.splashAdManager.activityRef.get()?.let { activity ->
            val contentView = activity.findViewById<FrameLayout>(android.R.id.content)!!
            contentView.findViewById<View>(R.id.id_reward_custom_float_view)?.let {
                contentView.removeView(it)
            }
        }

        // The outcome rests only on the flag. A close without onRewardArrived(true) reports
        // failure with code 0.
        if (rewardVerified.element) {
            callback.onAdLoaded()
        } else {
            callback.onAdLoadFailed(0)
        }
    }

    override fun onVideoComplete() {
        AdLogger.log("CJAdSdk.AdLoad.Reward", "RewardAd onVideoComplete")
    }

    override fun onVideoError() {
        AdLogger.log("CJAdSdk.AdLoad.Reward", "RewardAd onVideoError")
        AdLoadManager.showMessage(presenter.activity, "广告加载失败，请重试~")
        // Code -2 marks a playback error, separate from -1 (not ready) and 0 (closed without
        // reward).
        callback.onAdLoadFailed(-2)
    }

    override fun onRewardVerify(
        verified: Boolean,
        amount: Int,
        name: String?,
        code: Int,
        message: String?
    ) {

    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        AdLogger.log("CJAdSdk.AdLoad.Reward", "RewardAd onRewardArrived $isRewardValid")
        // Each call overwrites the flag, so a later false replaces an earlier true.
        rewardVerified.element = isRewardValid
    }

    override fun onSkippedVideo() {
        AdLogger.log("CJAdSdk.AdLoad.Reward", "RewardAd onSkippedVideo")
    }
}
