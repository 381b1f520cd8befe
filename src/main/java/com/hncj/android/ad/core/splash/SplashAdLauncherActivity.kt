package com.hncj.android.ad.core.splash

import ad.sdk.AdHandle
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.splashad.CallbackDispatcher
import app.splashad.DefaultFactoryProvider
import app.splashad.SplashLifecycleLambda
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The cold splash, the app's launcher: the privacy dialog on a first run, then the splash ad in
 * [splashAdView], then the screen that the manifest's meta-data `next_activity` names.
 */
class SplashAdLauncherActivity : AppCompatActivity() {
    /**
     * Kept in this activity's viewModelStore, so it survives a configuration change.
     */
    val viewModel: SplashViewModel by ViewModelLazy(SplashViewModel::class, { viewModelStore }, DefaultFactoryProvider(this))

    lateinit var splashAdView: SplashAdView

    /** The splash ads loaded on this screen (SplashAdLoadedListener adds them). */
    val splashAds = ArrayList<AdHandle>()

    var adRef: WeakReference<AdHandle>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The splash cannot be left with back.
        splashAdView = SplashAdView.setUp(this, CallbackDispatcher.backCallback)
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { SplashLifecycleLambda(this@SplashAdLauncherActivity)(this) }
    }

    /** Goes on to the next screen and closes the splash. */
    fun openNextScreen() {
        val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        // This activity's manifest entry must carry next_activity; without it the lookup throws.
        // The class name is resolved in this app's package.
        startActivity(Intent().setClassName(this, info.metaData.getString("next_activity")!!))
        // Finished after the start, so back from the next screen does not return to the splash.
        finish()
    }

    companion object {
        /** After a splash ad finished: the splash is done. */
        fun loadNextSplash(activity: SplashAdLauncherActivity) = activity.viewModel.finishSplash()
    }
}
