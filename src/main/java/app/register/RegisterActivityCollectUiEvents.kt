package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Passes each view model UI event to handleUiEvent. Under collectLatest, a newer event cancels any
 * unfinished handling of the previous one.
 */
class RegisterActivityCollectUiEvents(private val activity: RegisterActivity) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        viewModel.uiEvents.collectLatest {
            handleUiEvent(activity, it)
        }
    }
}
