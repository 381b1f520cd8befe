/*
 * Puts the ad network's reward video and a house reward video behind the ad SDK's interfaces.
 * RewardAdLoader suspends until the network's video is cached or fails. It then resumes with an ad
 * result that holds a RewardAdData handle or the error. LocalRewardPresenter shows a LocalRewardAd
 * in a full-screen dialog and runs its countdown in the ad load manager's scope. On dismiss it
 * stops both jobs and, by the seconds left, reports either a reward or a failure to the listener.
 */
package app.reward

import ad.sdk.AdDisplayer
import ad.sdk.AdDisplayer2
import ad.sdk.AdEventListener
import ad.sdk.AdHandle
import ad.sdk.AdLoadListener
import ad.sdk.AdLoadManager
import ad.sdk.AdResult
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.splashad.LocalSplashRenderer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.hncj.android.ad.core.reward.CountDownViewModel
import com.hncj.android.ad.core.reward.LocalRewardAd
import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext
import kotlin.coroutines.resume

/** A reward video of the ad network, loaded and waiting to be shown. */
class RewardAdData(private val id: String, val ttAd: TTRewardVideoAd) : AdHandle {
    override fun getAdId(): String = id

    /**
     * Destroying only clears the video's interaction listener; nothing else is released here.
     */
    override fun destroy() = ttAd.setRewardAdInteractionListener(null)
}

/** Loads the ad network's reward video of the placement in ad.properties (`rewardCodeId`). */
class RewardAdLoader : AdDisplayer {
    override suspend fun showAd(activity: Activity): AdResult = suspendCancellableCoroutine { continuation ->
        val codeId = GlobalContext.get().getProperty("rewardCodeId", "")
        AdLogger.log("CJAdSdk.AdLoad.Reward", "load reward video $codeId")
        val slot = AdSlot.Builder().setCodeId(codeId).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // The isActive check lets only the first outcome resume the continuation, so a
                // later callback cannot resume it again.
                if (continuation.isActive) continuation.resume(AdResult.Error(code, message))
            }

            // Loading alone does not resume the coroutine; it waits for onRewardVideoCached, so
            // the handle always holds a cached video.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {}

            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                // The handle's id prefixes the code id: code id 123 gives reward_123.
                if (continuation.isActive) continuation.resume(AdResult.Ad(RewardAdData("reward_$codeId", ad)))
            }
        })
    }
}

/**
 * Shows a house reward video as a dialog over [activity]: its cover and title and the seconds left
 * ([RewardCountdownTask]); closed after the countdown ran out it grants the reward (onAdLoaded),
 * closed before, it fails with 0.
 */
class LocalRewardPresenter(val activity: Activity) : AdDisplayer2 {
    override fun show(ad: AdHandle, listener: AdEventListener) {
        // Both casts throw ClassCastException unless the handle is a LocalRewardAd and the
        // listener an AdLoadListener.
        val data = ad as LocalRewardAd
        val callback = listener as AdLoadListener
        val countdown = CountDownViewModel(data.bean.duration)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val panel = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.rgb(0x26, 0x32, 0x38))
        }
        // The cover loads only when a URL is set; its height is 240 dp in pixels, e.g. 720 px at
        // density 3.
        panel.addView(ImageView(activity).apply {
            data.bean.cover_url?.let { LocalSplashRenderer.loadImage(it, this) }
        }, LinearLayout.LayoutParams(-1, (activity.resources.displayMetrics.density * 240).toInt()))
        // the texts take their own width, so the panel's gravity centres them
        panel.addView(TextView(activity).apply {
            text = data.bean.title
            setTextColor(Color.WHITE)
        }, LinearLayout.LayoutParams(-2, -2))
        // The collector below rewrites this text with each second left.
        val left = TextView(activity).apply { setTextColor(Color.WHITE) }
        panel.addView(left, LinearLayout.LayoutParams(-2, -2))
        panel.addView(TextView(activity).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            setPadding(32, 32, 32, 32)
            // Closing is allowed at any time; the dismiss listener decides between reward and
            // failure.
            setOnClickListener { dialog.dismiss() }
        }, LinearLayout.LayoutParams(-2, -2))
        dialog.setContentView(panel)
        // Set while the countdown runs; cleared when it reaches 0 or the dialog closes.
        countdown.shouldRequestDialog = true
        val scope = AdLoadManager.getScope()
        // The countdown runs as its own job so that dismissing the dialog can cancel it.
        val counting = scope.launch { RewardCountdownTask(countdown) }
        val showing = scope.launch {
            countdown.countState.collect {
                // A count of 5 shows 5秒后可领取奖励; 0 or less shows that the reward is earned.
                left.text = if (it > 0) "${it}秒后可领取奖励" else "奖励已获得，可关闭"
                if (it <= 0) countdown.shouldRequestDialog = false
            }
        }
        // Both jobs are cancelled first, so no later tick changes the count that decides the
        // outcome.
        dialog.setOnDismissListener {
            countdown.shouldRequestDialog = false
            counting.cancel()
            showing.cancel()
            AdLogger.log("CJAdSdk.AdLoad.Reward", "local reward ${data.adId} closed, ${countdown.countState.value} s left")
            // Only a count of 0 or below grants the reward; any seconds left fail with code 0.
            if (countdown.countState.value <= 0) callback.onAdLoaded() else callback.onAdLoadFailed(0)
        }
        dialog.show()
        // Rendered and exposed are reported as soon as the dialog shows, with a size of 0 by 0.
        callback.onRendered(data, 0, 0)
        callback.onExposed(data)
    }
}
