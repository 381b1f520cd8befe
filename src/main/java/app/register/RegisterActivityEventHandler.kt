/*
 * Turns sharedState RegisterEvents into RegisterActivity actions. Login calls loginByCode on the
 * IO dispatcher. Success goes to c_2.J with the type-0 callback, which acknowledges and finishes
 * the activity. An error goes to c_2.O with the type-1 callback, which only acknowledges. Message
 * acknowledges at once, SignedIn runs the type-0 callback directly, and other events are ignored.
 */
package app.register

import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.RegisterEvent

class RegisterActivityEventHandler(private val activity: RegisterActivity) {
    suspend operator fun invoke(event: RegisterEvent) {
        when (event) {
            is RegisterEvent.Login -> when (val result = withContext(Dispatchers.IO) { activity.viewModel.loginByCode(event.phone) }) {
                is Result.Success -> c_2.J(activity, "登录成功", RegisterActivityCallback(activity, 0), 2)
                is Result.Error -> c_2.O(activity, result.error.errorMessage, RegisterActivityCallback(activity, 1), 6)
                else -> {}
            }

            is RegisterEvent.Message -> {
                // No callback is passed here, so Ack is posted on the next line as soon as c_2.O
                // returns.
                c_2.O(activity, event.text, null, 14)
                activity.sharedState.commands.value = RegisterEvent.Ack
            }
            // The callback is created and invoked immediately, so the activity acknowledges and
            // finishes with no message shown.
            RegisterEvent.SignedIn -> RegisterActivityCallback(activity, 0)()
            else -> {}
        }
    }
}
