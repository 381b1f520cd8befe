/*
 * Deferred action for the user-info screen in which mode picks the outcome. Mode 0 and any
 * unlisted mode finish the activity. Mode 1 launches LogoutTask and shows a message that chains to
 * a mode 0 action. Mode 2 launches the account-cancellation coroutine. invoke only delegates to
 * perform, so both entry points behave the same.
 */
package app.user

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import kotlinx.coroutines.launch

class LogoutAction(
    val activity: UserInfoActivity,
    val mode: Int,
) : () -> Unit {

    override fun invoke() {
        perform()
    }

    fun perform() {
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val viewModel = activity.viewModelDelegate.value as UserInfoViewModel
                // viewModelScope is cancelled only when the view model is cleared, not with the
                // activity's lifecycle.
                viewModel.viewModelScope.launch(block = LogoutTask(viewModel))
                com.bumptech.glide.c_2.J(
                    activity,
                    "成功退出登录",
                    LogoutAction(activity, 0),
                    2,
                )
            }

            2 -> {
                // cancelAccount suspends, so it needs a scope; lifecycleScope cancels it if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    cancelAccount(activity)
                }
            }

            else -> {
                activity.finish()
            }
        }
    }
}
