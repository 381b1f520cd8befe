/*
 * Gives the browser view model a one-shot read of the dark-mode key in the settings store.
 */
package browserjobs

import app.data.DarkMode
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Reads the dark-mode choice (0 light, 1 dark, 2 follows the system). */
class DarkModeSettingJob(private val viewModel: BrowserViewModel) : suspend (CoroutineScope) -> Int {
    /**
     * first() takes one snapshot instead of following changes, and a key never stored gives 0.
     */
    override suspend fun invoke(scope: CoroutineScope): Int =
        viewModel.settingsRepository.dataStore.data.first()[DarkMode] ?: 0
}
