package app.user

import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import kotlinx.coroutines.CoroutineScope

/** While the screen is started: shows each profile the view model holds. */
class UserInfoBlock(private val activity: UserInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.observeUserInfo(activity)
    }
}

/** Shows a profile: nickname, gender, birthday (未设置 for what is not set). */
class UserInfoStateCollector(private val activity: UserInfoActivity) :
    suspend (com.mivovex.android.repository.network.api.model.UserInfoResponse?) -> Unit {
    override suspend fun invoke(info: com.mivovex.android.repository.network.api.model.UserInfoResponse?) {
        // A null profile clears the nickname to empty text.
        activity.binding.tvNickname.text = info?.nickname ?: ""
        // A missing or non-numeric gender becomes -1.
        activity.updateGender(info?.gender?.toIntOrNull() ?: -1)
        // An empty birthday string counts as not set, like null.
        activity.binding.tvBirthday.text = info?.birth?.takeIf { it.isNotEmpty() } ?: "未设置"
    }
}

/** Logs out: the server forgets the token, then this app does. */
class LogoutTask(private val viewModel: com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the repository's logout returns; the lazy repository is created on first
        // use.
        viewModel.repositoryLazy.value.logout()
    }
}
