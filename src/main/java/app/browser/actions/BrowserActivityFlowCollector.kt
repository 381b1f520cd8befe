package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class BrowserActivityFlowCollector(
    private val activity: BrowserActivity
) {
    /**
     * Each new title replaces the tab state update still in progress.
     */
    suspend fun run() {
        activity.tabViewModel().titleFlow.collectLatest(MultiTabStateUpdater(activity))
    }
}
