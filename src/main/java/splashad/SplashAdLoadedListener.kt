package splashad

import ad.sdk.AdHandle
import ad.sdk.AdSdkInitializer
import com.hncj.android.ad.core.splash.SplashAdLauncherActivity

/** Posted when a splash ad loaded: the cold splash on screen keeps it among its splash ads. */
class SplashAdLoadedListener(private val ad: AdHandle) : Runnable {
    /**
     * Does nothing when the tracked activity is gone or is not the splash launcher.
     */
    override fun run() {
        (AdSdkInitializer.splashAdManager.activityRef.get() as? SplashAdLauncherActivity)?.splashAds?.add(ad)
    }
}
