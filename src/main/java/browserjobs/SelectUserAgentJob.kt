/*
 * Choosing a user agent updates both the user-agent table and the value kept in the settings
 * store.
 */
package browserjobs

import androidx.datastore.preferences.core.edit
import app.data.UserAgentValue
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import dao.UserAgentDao
import kotlinx.coroutines.CoroutineScope

/** Makes the user agent [id] the one the pages get. */
class SelectUserAgentJob(private val viewModel: BrowserViewModel, private val id: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.userAgentLazy.value as UserAgentDao
        // The row is marked preferred first, and its value is then copied into the settings store.
        dao.prefer(id)
        val value = dao.valueOf(id)
        viewModel.settingsRepository.dataStore.edit {
            // A missing or empty value removes the key, so no user-agent string stays stored.
            if (value.isNullOrEmpty()) it.remove(UserAgentValue) else it[UserAgentValue] = value
        }
    }
}
