package browserjobs

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that deletes the links of [type] (2 is the browsing history). */
class ClearHistoryJob(private val viewModel: BrowserViewModel, private val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.historyDao.deleteByType(type)
        // Only clearing history emits the event; other types are deleted silently.
        if (type == 2) viewModel.eventFlow.emit(BrowserViewModel.EVENT_HISTORY_CLEARED)
    }
}
