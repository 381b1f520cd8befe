package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class BrowserActivityEventCollector(
    private val activity: BrowserActivity
) {
    /**
     * Each URL change cancels the previous enable check, so only the latest URL decides.
     */
    suspend fun run() {
        activity.tabViewModel().urlFlow.collectLatest(PrimaryButtonEnabledUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}
