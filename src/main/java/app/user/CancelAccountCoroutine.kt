/*
 * Suspending account-cancellation flow, launched from LogoutAction mode 2. It takes the view model
 * and repository from the activity's delegates and asks the repository's request context for a
 * Result built from a cancel action, a fallback and a mapper. On success it shows a message and
 * passes along LogoutAction mode 3, whose else branch finishes the activity. On error it shows the
 * error's message.
 */
package app.user

import app.user2.CancelAccountAction
import app.user2.CancelAccountFallback
import app.user2.UserRepository
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import mapper.ResultMappers

internal suspend fun cancelAccount(activity: UserInfoActivity) {
    val viewModel = activity.viewModelDelegate.value as UserInfoViewModel
    val repository = viewModel.repositoryDelegate.value as UserRepository

    val result = repository.requestContext().asResult(
        CancelAccountAction(repository),
        CancelAccountFallback(repository),
        ResultMappers.cancelAccount,
    )

    // Any other Result subtype leaves the screen unchanged.
    when (result) {
        is Result.Success<*> -> {
            com.bumptech.glide.c_2.J(
                activity,
                "账号已注销",
                LogoutAction(activity, 3),
                2,
            )
        }

        is Result.Error -> {
            val error = result as Result.Error
            com.bumptech.glide.c_2.t(activity, error.error.errorMessage)
        }

        else -> {}
    }
}
