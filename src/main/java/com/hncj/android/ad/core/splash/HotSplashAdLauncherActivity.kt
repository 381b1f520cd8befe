package com.hncj.android.ad.core.splash

import ad.sdk.AdHandle
import ad.sdk.AdLoadManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.CallbackDispatcher
import app.splashad.HotSplashCallback
import java.lang.ref.WeakReference

/** The hot splash: shown over the app when it comes back to the foreground; closes when its ad finished. */
class HotSplashAdLauncherActivity : AppCompatActivity() {
    lateinit var splashAdView: SplashAdView

    /**
     * Weak: this screen's reference alone does not keep the ad from being collected.
     */
    var adRef: WeakReference<AdHandle>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The splash cannot be left with back.
        splashAdView = SplashAdView.setUp(this, app.splashad.CallbackDispatcher.backCallbackAlt)
        // The ad loads into splashAdView's container, so setUp must run first.
        AdLoadManager.loadSplashAd(this, splashAdView.container, true, CallbackDispatcher(this, 22), HotSplashCallback(this, 0), HotSplashCallback(this, 1))
    }
}
