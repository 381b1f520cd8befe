package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import kotlinx.coroutines.flow.collectLatest

class TabPreviewFlowCollector(
    private val fragment: TabPreviewFragment
) {
    /**
     * Restyles on each privacy mode change, dropping any unfinished restyle.
     */
    suspend fun run() {
        TabPreviewFragment.getBrowserViewModel(fragment).privacyModeFlow.collectLatest(PrivacyModeStyler(fragment))
    }
}
