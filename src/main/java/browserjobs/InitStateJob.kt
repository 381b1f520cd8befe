package browserjobs

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import dao.UserAgentDao
import kotlinx.coroutines.CoroutineScope

/** Seeds the user agents on first start, the first (the web view's own) preferred. */
class InitStateJob(private val viewModel: BrowserViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.userAgentLazy.value as UserAgentDao
        // Seeds only an empty table, so later choices survive restarts.
        if (dao.count() == 0) {
            // selected is set on every copy, so only index 0 is true.
            dao.insertAll(BrowserSettingViewModel.USER_AGENTS.mapIndexed { i, item -> item.copy(selected = i == 0) })
        }
    }
}
