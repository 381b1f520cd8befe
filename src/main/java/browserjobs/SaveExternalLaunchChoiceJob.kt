package browserjobs

import androidx.datastore.preferences.core.edit
import app.data.BlockExternalApps
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Stores whether links to other apps are no longer offered ([neverAsk]). */
class SaveExternalLaunchChoiceJob(private val viewModel: BrowserViewModel, private val neverAsk: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stored as given, false included; externalAppsBlocked reads a false key and a missing key
        // alike, as not blocked.
        viewModel.settingsRepository.dataStore.edit { it[BlockExternalApps] = neverAsk }
    }
}

/** Whether links to other apps are no longer offered, as stored. */
fun BrowserViewModel.externalAppsBlocked(): Flow<Boolean> = settingsRepository.dataStore.data.map { it[BlockExternalApps] == true }
