/*
 * Collects the view model's uiState and hands each value to UserInfoStateCollector. Because this
 * uses collectLatest, a new value cancels handling of the previous one if that handling is still
 * running.
 */
package app.user

import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.observeUserInfo(activity: UserInfoActivity) {
    val stateFlow = (activity.viewModelDelegate.value as UserInfoViewModel).uiState
    stateFlow.collectLatest(UserInfoStateCollector(activity))
}
