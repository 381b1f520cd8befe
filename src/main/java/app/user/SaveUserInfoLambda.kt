/*
 * Saves a gender choice. The repository's request flow is turned into a Result using
 * UpdateGenderAction and a shared transformer. On success the activity calls updateGender with the
 * same itemId and shows a success toast; on error it shows the error message.
 */
package app.user

import app.result.ResultLambdas
import app.user2.UpdateGenderAction
import com.bumptech.glide.showError
import com.bumptech.glide.showToast
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import kotlinx.coroutines.CoroutineScope

class SaveUserInfoLambda(
    val activity: UserInfoActivity,
    val itemId: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = activity.viewModel
        handleResult(
            vm.repositoryLazy.value
                .requestFlow()
                .asResult(UpdateGenderAction(vm.repositoryLazy.value, itemId), transformer = ResultLambdas.RESULT_HANDLER)
        )
    }

    private fun handleResult(result: Result<*>?) {
        // Success and Error are the only handled cases; a null result or any other Result leaves
        // the activity unchanged.
        when (result) {
            is Result.Success<*> -> {
                activity.updateGender(itemId)
                activity.showToast("操作成功")
            }
            is Result.Error -> activity.showError(result.error.errorMessage)
            else -> {}
        }
    }
}
