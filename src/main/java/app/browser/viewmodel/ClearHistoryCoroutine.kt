package app.browser.viewmodel

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/** Deletes the browsing history (the visits of type 2). */
class ClearHistoryCoroutine(private val viewModel: BrowserViewModel) {
    suspend fun run() {
        viewModel.historyDao.deleteByType(2)
    }
}
