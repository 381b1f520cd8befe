package browserjobs

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.CoroutineScope

/** Publishes the current tab's index, so the per-tab flows follow that tab. */
class SetCurrentIndexJob(private val index: Int, private val viewModel: BrowserTabViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Setting the same index again emits nothing; StateFlow drops equal values.
        viewModel.currentIndexState.value = index
    }
}
