package ad.sdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.helper.DialogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext
import kotlin.coroutines.resume

/** The feed ad's close (AdActionFunction mode 1) names its host and ad so. */
typealias AdHost = FeedAdDisplayer
typealias AdView = FeedAd
typealias LocalFeedAd = FeedAd

/** A feed ad of the ad network (an express ad), loaded and waiting to be shown. */
class FeedAd(val ttAd: TTNativeExpressAd, private val codeId: String) : AdHandle {
    /**
     * Taken from a counter shared by all feed ads, so ids differ within a process: feed_C_1,
     * feed_C_2.
     */
    private val serial = ++count

    override fun getAdId(): String = "feed_${codeId}_$serial"

    override fun destroy() = ttAd.destroy()

    private companion object {
        var count = 0
    }
}

/** Loads a feed ad of the placement in ad.properties (`feedCodeId`) at [width] pixels. */
class FeedAdLoader(private val width: Int) : AdDisplayer {
    override suspend fun showAd(activity: Activity): AdResult = suspendCancellableCoroutine { continuation ->
        val codeId = GlobalContext.get().getProperty("feedCodeId", "")
        AdLogger.log("CJAdSdk.AdLoad.Feed", "load feed ad $codeId, width $width")
        val slot = AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(width, 0).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                // isActive makes a callback after cancellation, or a second callback, a no-op.
                if (continuation.isActive) continuation.resume(AdResult.Error(code, message))
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty ad list ends the load as error -1.
                val result = ads.firstOrNull()?.let { AdResult.Ad(FeedAd(it, codeId)) } ?: AdResult.Error(-1, "no feed ad")
                if (continuation.isActive) continuation.resume(result)
            }
        })
    }
}

/**
 * Shows a feed ad in [container]: rendered, it fills the container with the ad and its bid label
 * (the eCPM, AdActionFunction mode 0); the ad's close button shows the close reasons
 * (DialogUtils.showCloseFeedDialog), and a reason closes the ad (mode 1).
 */
class FeedAdDisplayer(val container: ViewGroup, val activity: Activity) : AdDisplayer2 {
    override fun show(ad: AdHandle, listener: AdEventListener) {
        val data = ad as FeedAd
        // One close action serves both the reasons dialog and a selected reason.
        val close = AdActionFunction(1, this, listener, data)
        val frame = FrameLayout(activity)
        data.ttAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() = DialogUtils.showCloseFeedDialog(activity, close)

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                close()
            }

            override fun onCancel() {}
        })
        data.ttAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // Cleared on each render, so a new render replaces rather than stacks.
                container.removeAllViews()
                // The height is scaled by density to pixels, e.g. 250 × 3.0 = 750 px; the width
                // matches the parent.
                frame.addView(view, FrameLayout.LayoutParams(-1, (height * activity.resources.displayMetrics.density).toInt()))
                container.addView(frame, ViewGroup.LayoutParams(-1, -2))
                // The listener receives the unscaled sizes, truncated to whole numbers.
                listener.onRendered(data, width.toInt(), height.toInt())
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) = listener.onError(code, msg)

            override fun onAdShow(view: View, type: Int) {
                val ecpm = data.ttAd.mediationManager.showEcpm
                AdActionFunction(0, activity, "${ecpm?.sdkName} ${ecpm?.ecpm}", frame).invoke()
                listener.onExposed(data)
            }

            override fun onAdClicked(view: View, type: Int) = AdLogger.log("CJAdSdk.AdLoad.Feed", "feed ${data.adId} clicked")
        })
        data.ttAd.render()
    }
}
