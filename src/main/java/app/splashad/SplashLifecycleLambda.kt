/*
 * Runs SplashLifecycleBody whenever the activity is at least CREATED and cancels it when the
 * lifecycle drops below that. The call suspends until the activity is destroyed.
 */
package app.splashad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hncj.android.ad.core.splash.SplashAdLauncherActivity
import kotlinx.coroutines.CoroutineScope

class SplashLifecycleLambda(val activity: SplashAdLauncherActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED, SplashLifecycleBody(activity))
    }
}
