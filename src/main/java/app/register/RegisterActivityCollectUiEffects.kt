package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Passes each view model UI effect to handleUiEffect. Under collectLatest, a newer effect cancels
 * a handler that is still suspended.
 */
class RegisterActivityCollectUiEffects(private val activity: RegisterActivity) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        viewModel.uiEffects.collectLatest {
            handleUiEffect(activity, it)
        }
    }
}
