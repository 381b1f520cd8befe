/*
 * Loads shortcut entries by running ShortCutEntryTask on the IO dispatcher with the fragment's
 * view model and the given entry, then reports an error result back on the caller's context.
 */
package app.browser.actions

import logging.LogConfig
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry as EntryData
import app.shortcut.ShortCutEntryTask
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortCutLoader(
    private val fragment: BrowserFragment,
    private val source: EntryData?
) {
    suspend fun run() {
        val vm = fragment.shortCutEntryViewModel.value

        val result = withContext(Dispatchers.IO) {
            ShortCutEntryTask(vm, source).run()
        }

        // Only Result.Error has an effect: its message is shown in the fragment and logged, and
        // any other result leaves the fragment untouched.
        when (result) {
            is Result.Error -> {
                fragment.showMessage(result.error.errorMessage)
                LogConfig.log("error , ${result.error.errorMessage}")
            }
            else -> {}
        }
    }
}
