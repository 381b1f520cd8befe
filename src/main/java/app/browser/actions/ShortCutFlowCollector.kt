/*
 * Suspending block that collects the shortcut view model's shortCutEntries with collectLatest and
 * passes each list to ShortCutListUpdater; the scope argument is not used.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ShortCutFlowCollector(
    private val fragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shortCutEntryViewModel.value
            .shortCutEntries
            .collectLatest(ShortCutListUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
