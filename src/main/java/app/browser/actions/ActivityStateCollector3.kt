package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class ActivityStateCollector3(
    private val activity: BrowserActivity
) {
    /**
     * Each new state cancels the handler still running for the previous one, so only the latest
     * state gets shown.
     */
    suspend fun run() {
        activity.activityViewModel().stateFlow.collectLatest(InterstitialAdShowHandler(activity))
    }
}
