/*
 * Loading and showing a splash ad are separate steps. SplashAdLoader asks the ad network's SDK for
 * a splash ad sized to the container or the screen. It suspends until that ad has rendered or
 * failed, and returns a rendered ad wrapped in SplashAdData. SplashAdRenderer then attaches a
 * listener to that handle and shows the ad in the container, passing the SDK's show and close
 * callbacks on to the AdEventListener. destroy detaches that listener again.
 */
package app.splashad

import ad.sdk.AdDisplayer
import ad.sdk.AdDisplayer2
import ad.sdk.AdEventListener
import ad.sdk.AdHandle
import ad.sdk.AdResult
import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext
import kotlin.coroutines.resume

/** A splash ad of the ad network, loaded and rendered, waiting to be shown. */
class SplashAdData(val splashAd: CSJSplashAd, private val codeId: String) : AdHandle {
    /**
     * The id joins "splash_" and the code id, so a code id "abc" gives "splash_abc".
     */
    override fun getAdId(): String = "splash_$codeId"

    /**
     * Replacing the listener set in SplashAdRenderer.show with null keeps later SDK callbacks from
     * reaching the AdEventListener.
     */
    override fun destroy() = splashAd.setSplashAdListener(null)
}

/** Loads the ad network's splash ad at the container's size (the screen's when [fullScreen]). */
class SplashAdLoader(private val container: FrameLayout, private val fullScreen: Boolean) : AdDisplayer {
    override suspend fun showAd(activity: Activity): AdResult = suspendCancellableCoroutine { continuation ->
        val metrics = activity.resources.displayMetrics
        // A container not yet laid out has width 0, so the screen's width is requested instead,
        // for example 1080 on a 1080-pixel-wide screen.
        val width = if (fullScreen || container.width == 0) metrics.widthPixels else container.width
        val height = if (fullScreen || container.height == 0) metrics.heightPixels else container.height
        // The code id comes from the Koin properties and is empty when the property is not set.
        val codeId = GlobalContext.get().getProperty("splashCodeId", "")
        val slot = AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(width, height).build()
        AdLogger.log("CJAdSdk.AdLoad.Splash", "load splash ad $codeId, $width x $height")
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
            // Loading alone resumes nothing; the caller only gets an ad once it has rendered, so
            // it can be shown at once.
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {}

            override fun onSplashLoadFail(error: CSJAdError) {
                // Only the first outcome resumes the coroutine; a cancelled coroutine or a later
                // callback is ignored, since resuming twice would throw.
                if (continuation.isActive) continuation.resume(AdResult.Error(error.code, error.msg))
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                if (continuation.isActive) continuation.resume(AdResult.Ad(SplashAdData(ad, codeId)))
            }

            override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                if (continuation.isActive) continuation.resume(AdResult.Error(error.code, error.msg))
            }
        }, 3500)
    }
}

/** Shows a loaded splash ad in the container: its show is the render, its close ends the splash. */
class SplashAdRenderer(private val container: FrameLayout) : AdDisplayer2 {
    override fun show(ad: AdHandle, listener: AdEventListener) {
        // Only handles made by SplashAdLoader work here; any other AdHandle throws
        // ClassCastException.
        val data = ad as SplashAdData
        data.splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(splashAd: CSJSplashAd) {
                // The SDK's show callback counts as both render and exposure, reported with offset
                // 0 and the container's width.
                listener.onRendered(data, 0, container.width)
                listener.onExposed(data)
            }

            override fun onSplashAdClick(splashAd: CSJSplashAd) {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "splash ad ${data.adId} clicked")
            }

            override fun onSplashAdClose(splashAd: CSJSplashAd, closeType: Int) {
                AdLogger.log("CJAdSdk.AdLoad.Splash", "splash ad ${data.adId} closed, type $closeType")
                // The ad's close is passed on as onClicked, while a real click on the ad is only
                // logged.
                listener.onClicked(data)
            }
        })
        // The listener is set before showSplashView so that the show callback cannot be missed.
        data.splashAd.showSplashView(container)
    }
}
