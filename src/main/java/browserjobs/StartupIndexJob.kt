package browserjobs

import app.data.DarkMode
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Reads the dark-mode choice (0 follows the system, 1 light, 2 dark). */
class StartupIndexJob(private val viewModel: BrowserViewModel) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        viewModel.settingsRepository.dataStore.data.first()[DarkMode] ?: 0
}
