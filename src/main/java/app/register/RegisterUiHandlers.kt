package app.register

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.register.RegisterMainFragment
import com.mivovex.android.rocketbrowser.ui.register.RegisterUiEvent
import com.mivovex.android.rocketbrowser.ui.register.RegisterUiState
import kotlinx.coroutines.launch
import login.RegisterEvent

/** Shows the state on the main screen, when it is the one showing. */
fun handleUiState(activity: RegisterActivity, state: RegisterUiState) {
    (activity.supportFragmentManager.findFragmentByTag(RegisterMainFragment::class.java.simpleName) as? RegisterMainFragment)
        ?.takeIf { it.view != null }?.render(state)
}

/**
 * Send code: checks the phone, asks the server, starts the countdown; the outcome is a Message.
 * Log in: checks phone and code, then hands Login(phone) to the activity's event flow.
 */
suspend fun handleUiEvent(activity: RegisterActivity, event: RegisterUiEvent) {
    val viewModel = activity.viewModel
    val state = viewModel.uiState.value
    // Checks run in order: empty phone, then a length other than 11, then an empty code, which is
    // checked only for login. The first problem found wins.
    val problem = when {
        state.phone.isBlank() -> "请输入手机号码"
        state.phone.length != 11 -> "手机号码格式不正确"
        event == RegisterUiEvent.SubmitCode && state.code.isBlank() -> "请输入验证码"
        else -> null
    }
    if (problem != null) {
        // A problem goes to uiEffects rather than the shared commands, and nothing reaches the
        // server.
        viewModel.uiEffects.emit(problem)
        return
    }
    when (event) {
        RegisterUiEvent.SubmitPhone -> when (val result = viewModel.sendCode(state.phone)) {
            is Result.Success -> {
                activity.sharedState.commands.value = RegisterEvent.Message("验证码已成功发送到您的手机")
                // The countdown starts only after a successful send. It runs in the view model's
                // scope, so this handler does not wait for it.
                viewModel.viewModelScope.launch { viewModel.countdown() }
            }
            is Result.Error -> activity.sharedState.commands.value = RegisterEvent.Message(result.error.errorMessage ?: "")
            else -> {}
        }
        RegisterUiEvent.SubmitCode -> activity.sharedState.commands.value = RegisterEvent.Login(state.phone)
    }
}

fun handleUiEffect(activity: RegisterActivity, message: String) {
    c_2.O(activity, message, null, 14)
}
