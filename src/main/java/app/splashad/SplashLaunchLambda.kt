/*
 * Collects the launcher view model's UI state. collectLatest cancels the body still running for an
 * older state when a new state arrives.
 */
package app.splashad

import com.hncj.android.ad.core.splash.SplashAdLauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SplashLaunchLambda(val activity: SplashAdLauncherActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.collectLatest(SplashLaunchBody(activity))
    }
}
