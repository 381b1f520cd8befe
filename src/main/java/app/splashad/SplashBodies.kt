package app.splashad

import ad.sdk.AdLoadManager
import app.dialog.PrivacyDialog
import app.dispatch.CallbackDispatcher
import com.hncj.android.ad.core.splash.SplashAdLauncherActivity
import com.hncj.android.ad.core.splash.SplashUiState
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.CoroutineScope

/** While the splash is created: follows its state (SplashLaunchLambda). */
class SplashLifecycleBody(val activity: SplashAdLauncherActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds a new SplashLaunchLambda on every call, so nothing carries over from one call to the
     * next.
     */
    override suspend fun invoke(scope: CoroutineScope) = SplashLaunchLambda(activity)(scope)
}

/**
 * One state of the cold splash: the privacy dialog (strict in compliant mode; agree stores the
 * consent, disagree leaves), the splash ad into the container, or the next screen.
 */
class SplashLaunchBody(val activity: SplashAdLauncherActivity) : suspend (SplashUiState) -> Unit {
    override suspend fun invoke(state: SplashUiState) {
        when (state) {
            // Agreeing only stores the consent; this body does not itself move on to the ad.
            SplashUiState.Privacy -> PrivacyDialog(activity, AdConfigCache.isCompliant(), { AdLocalCache.setPrivacyAgree(true) }, { activity.finish() }).mainDialog.show()
            SplashUiState.ShowAd -> AdLoadManager.loadSplashAd(activity, activity.splashAdView.container, true,
                CallbackDispatcher(activity, 23), ColdSplashAdCallback(activity, 0), ColdSplashAdCallback(activity, 1))
            SplashUiState.Next -> activity.openNextScreen()
            // Waiting draws nothing; the screen stays as it is until another state arrives.
            SplashUiState.Waiting -> {}
        }
    }
}
