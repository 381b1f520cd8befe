package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.flow.collectLatest

class ShortCutFlowCollector(
    private val fragment: BrowserFragment
) {
    /**
     * The cast fails if feedViewModel holds any other view model type.
     */
    suspend fun run() {
        (fragment.feedViewModel.value as ShortCutEntryViewModel)
            .shortCutEntries
            .collectLatest(ShortCutListUpdater(fragment))
    }
}
