package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs RegisterActivityEventHandler for each sharedState event. collectLatest cancels a handler
 * still waiting on an IO login when a newer event arrives.
 */
class RegisterActivityCollectAuthEvents(private val activity: RegisterActivity) {
    suspend operator fun invoke() {
        activity.sharedState.eventFlow.collectLatest {
            RegisterActivityEventHandler(activity).invoke(it)
        }
    }
}
