/*
 * Loads user info through the view model's repository; the lazy holder creates the repository here
 * on first access if nothing has read it yet.
 */
package app.user

import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import kotlinx.coroutines.CoroutineScope

class LoadUserInfoLambda(
    val vm: UserInfoViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        vm.repositoryLazy.value
            .userStore()
            .load()
    }
}
