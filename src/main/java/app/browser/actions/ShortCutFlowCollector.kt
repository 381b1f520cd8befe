package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ShortCutFlowCollector(
    private val fragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast fails if feedViewModel holds any other view model type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.feedViewModel.value as ShortCutEntryViewModel)
            .shortCutEntries
            .collectLatest(ShortCutListUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
