/*
 * Saves the privacy-browsing flag in the settings DataStore, from a coroutine launched by the
 * browser view model.
 */
package browserjobs

import androidx.datastore.preferences.core.edit
import app.data.PrivacyMode
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope

/** Turns privacy (incognito) browsing on or off. */
class SetPrivacyModeJob(private val viewModel: BrowserViewModel, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // edit is atomic and suspends until the new flag is written, so the job ends once the
        // value is stored.
        viewModel.settingsRepository.dataStore.edit { it[PrivacyMode] = enabled }
    }
}
