/*
 * Suspending birthday update that sends the chosen string through the repository's request context
 * with UpdateBirthAction and the birthday mapper, passing no fallback. On success it writes the
 * same string into the birthday label and shows a message. On error it shows the error message,
 * and any other result changes nothing.
 */
package app.user

import app.user2.UpdateBirthAction
import app.user2.UserRepository
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import mapper.ResultMappers

internal suspend fun updateBirthday(activity: UserInfoActivity, birthday: String) {
    val viewModel = activity.viewModelDelegate.value as UserInfoViewModel
    val repository = viewModel.repositoryDelegate.value as UserRepository

    val result = repository.requestContext().asResult(
        UpdateBirthAction(repository, birthday),
        transformer = ResultMappers.updateBirthday,
    )

    when (result) {
        is Result.Success<*> -> {
            // The label changes only after the request succeeds, so a failed request leaves the
            // old value on screen.
            activity.binding.tvBirthday.setText(birthday)
            com.bumptech.glide.c_2.J(activity, "操作成功", null, 6)
        }

        is Result.Error -> {
            val error = result as Result.Error
            com.bumptech.glide.c_2.t(activity, error.error.errorMessage)
        }

        else -> {}
    }
}
