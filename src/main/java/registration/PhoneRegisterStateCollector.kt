/*
 * Collects the view model's UI state for as long as the calling coroutine runs. It switches
 * between the countdown text and the send-code button.
 */
package registration

import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the send-code countdown: the seconds left instead of the button, the button again at 0. */
class PhoneRegisterStateCollector(private val fragment: PhoneRegisterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect { state ->
            val counting = state.countdown > 0
            fragment.binding.textCountDown.visibility = if (counting) android.view.View.VISIBLE else android.view.View.GONE
            // The text is set even while it is hidden. A countdown of 5 shows 5s, and 0 hides the
            // text and brings back the button.
            fragment.binding.textCountDown.text = "${state.countdown}s"
            fragment.binding.btnSendCode.visibility = if (counting) android.view.View.GONE else android.view.View.VISIBLE
        }
    }
}
