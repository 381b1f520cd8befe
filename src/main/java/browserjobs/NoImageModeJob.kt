/*
 * Writes the no-image setting into the settings DataStore as a coroutine body.
 */
package browserjobs

import androidx.datastore.preferences.core.edit
import app.data.NoImageMode
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope

/** Stores the no-image mode ([mode] 0 off, else on). */
class NoImageModeJob(private val viewModel: BrowserViewModel, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // edit applies the change atomically and suspends until it is written, storing any nonzero
        // mode exactly as given.
        viewModel.settingsRepository.dataStore.edit { it[NoImageMode] = mode }
    }
}
