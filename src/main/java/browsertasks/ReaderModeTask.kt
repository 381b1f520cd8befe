/*
 * Saves the reader-mode flag in the settings DataStore, from a coroutine started by the browser
 * view model.
 */
package browsertasks

import androidx.datastore.preferences.core.edit
import app.data.ReaderMode
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores reader mode on or off. */
class ReaderModeTask(private val viewModel: BrowserViewModel, private val enabled: Boolean, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // edit is atomic and suspends until the flag is written, so later reads of ReaderMode see
        // the new value.
        viewModel.settingsRepository.dataStore.edit { it[ReaderMode] = enabled }
    }
}
