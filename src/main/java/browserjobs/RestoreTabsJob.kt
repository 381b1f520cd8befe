package browserjobs

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.CoroutineScope

/** Publishes the tab list and the current index as they stand now (after tabs were added or closed). */
class RestoreTabsJob(private val viewModel: BrowserTabViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Publishes a copy, so later edits to tabs do not change the published list.
        viewModel.tabListState.value = ArrayList(viewModel.tabs)
        viewModel.currentIndexState.value = viewModel.currentIndex
    }
}
