/*
 * Callback for RegisterActivity that always posts RegisterEvent.Ack to sharedState.commands. Type
 * 0 also finishes the activity; every other type only acknowledges.
 */
package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import login.RegisterEvent

class RegisterActivityCallback(
    private val activity: RegisterActivity,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            when (type) {
                0 -> {
                    // Ack is posted before finish(), so the command is set even though the
                    // activity is closing.
                    sharedState.commands.value = RegisterEvent.Ack
                    finish()
                }
                else -> {
                    sharedState.commands.value = RegisterEvent.Ack
                }
            }
        }
    }
}
