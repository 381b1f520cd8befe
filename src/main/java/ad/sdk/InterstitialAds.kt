package ad.sdk

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.splashad.LocalSplashRenderer
import app.splashad.SplashJump
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hncj.android.ad.repository.model.InsertBean
import com.hncj.android.ad.repository.SplashAdProvider
import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import network.ApiFailure
import network.ApiSuccess
import org.koin.core.context.GlobalContext
import kotlin.coroutines.resume

/** The preload and the interstitial load name the ad network's interstitial so. */
typealias InterstitialAd = VipInterstitialAd
typealias InterstitialLoader = VipInterstitialLoader

/** An interstitial (full-screen video) of the ad network, loaded and waiting to be shown. */
class VipInterstitialAd(val ttAd: TTFullScreenVideoAd, private val codeId: String) : AdHandle {
    /**
     * No serial: every interstitial of one placement shares this id.
     */
    override fun getAdId(): String = "interstitial_$codeId"

    /**
     * Destroy only detaches the interaction listener.
     */
    override fun destroy() = ttAd.setFullScreenVideoAdInteractionListener(null)
}

/** Loads the ad network's interstitial of the placement in ad.properties (`interstitialCodeId`). */
class VipInterstitialLoader : AdDisplayer {
    override suspend fun showAd(activity: Activity): AdResult = suspendCancellableCoroutine { continuation ->
        val codeId = GlobalContext.get().getProperty("interstitialCodeId", "")
        AdLogger.log("CJAdSdk.AdLoad.Interstitial", "load interstitial ad $codeId")
        val slot = AdSlot.Builder().setCodeId(codeId).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                if (continuation.isActive) continuation.resume(AdResult.Error(code, message))
            }

            // The load alone resolves nothing. The call resumes once the video is cached, so a
            // shown ad can play at once.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {}

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                if (continuation.isActive) continuation.resume(AdResult.Ad(VipInterstitialAd(ad, codeId)))
            }
        })
    }
}

/** Shows a loaded interstitial over [activity]: its show is the render, its close ends the ad (onClicked). */
class VipInterstitialRenderer(private val activity: Activity) : AdDisplayer2 {
    override fun show(ad: AdHandle, listener: AdEventListener) {
        val data = ad as VipInterstitialAd
        // An ad that is not ready reports an error and shows nothing.
        if (!data.ttAd.mediationManager.isReady) {
            listener.onError(-1, "interstitial ad is not ready")
            return
        }
        data.ttAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                listener.onRendered(data, 0, 0)
                listener.onExposed(data)
            }

            override fun onAdVideoBarClick() = AdLogger.log("CJAdSdk.AdLoad.Interstitial", "interstitial ${data.adId} clicked")

            // Closing is what ends the ad for the listener.
            override fun onAdClose() = listener.onClicked(data)

            override fun onVideoComplete() {}

            override fun onSkippedVideo() {}
        })
        data.ttAd.showFullScreenVideoAd(activity)
    }
}

/** A house (local) interstitial: one entry of the backend's house interstitial list. */
class LocalInterstitialAd(val bean: InsertBean) : AdHandle {
    override fun getAdId(): String = "local_interstitial_${bean.id}"

    override fun destroy() {}
}

/** Loads a house interstitial at random from the backend; a failed load is -5. */
class LocalInterstitialLoader : AdDisplayer {
    /**
     * The random pick comes from the backend; any failure maps to -5 with its message.
     */
    override suspend fun showAd(activity: Activity): AdResult =
        when (val result = SplashAdProvider.repository().loadRandomInsert()) {
            is ApiSuccess -> AdResult.Ad(LocalInterstitialAd(result.data))
            is ApiFailure -> AdResult.Error(-5, result.error.message)
        }
}

/**
 * Shows a house interstitial as a dialog over [activity]: its image (a tap opens its link) and a
 * close button; either ends the ad (onClicked).
 */
class LocalInterstitialRenderer(private val activity: Activity) : AdDisplayer2 {
    override fun show(ad: AdHandle, listener: AdEventListener) {
        val data = ad as LocalInterstitialAd
        val dialog = Dialog(activity).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        val panel = FrameLayout(activity)
        val image = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.LTGRAY)
            data.bean.img_url?.let { LocalSplashRenderer.loadImage(it, this) }
        }
        // The image is 360 dp high, e.g. 1080 px at density 3.
        panel.addView(image, FrameLayout.LayoutParams(-1, (activity.resources.displayMetrics.density * 360).toInt()))
        val close = TextView(activity).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.argb(0x80, 0, 0, 0))
            // Padding is in raw pixels, not dp.
            setPadding(24, 12, 24, 12)
            setOnClickListener { dialog.dismiss() }
        }
        panel.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        image.setOnClickListener {
            // A missing jump type opens as "web". Without a jump URL, a tap only closes the
            // dialog.
            data.bean.jump_url?.let { url -> SplashJump.open(activity, data.bean.jump_type ?: "web", url) }
            dialog.dismiss()
        }
        dialog.setContentView(panel)
        // the window has a dialog's width, so the picture has room
        dialog.window?.setLayout(activity.resources.displayMetrics.widthPixels * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every dismissal, whether by tap, close or back, reports the end of the ad once.
        dialog.setOnDismissListener { listener.onClicked(data) }
        dialog.show()
        // Rendered and exposed are reported right after the dialog is shown.
        listener.onRendered(data, 0, 0)
        listener.onExposed(data)
    }
}
