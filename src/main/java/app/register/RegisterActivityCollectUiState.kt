package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders each view model UI state through handleUiState. Under collectLatest, a newer state
 * cancels rendering of an older one that is still suspended.
 */
class RegisterActivityCollectUiState(private val activity: RegisterActivity) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        viewModel.uiState.collectLatest {
            handleUiState(activity, it)
        }
    }
}
