package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class BrowserActivityCollector2(
    private val activity: BrowserActivity
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // combine emits only after both flows have produced a value, then again on every change of
        // either.
        kotlinx.coroutines.flow.combine(
            activity.tabViewModel.urlFlow,
            activity.browserViewModel.dataStoreFlow,
            UrlStateCombiner()
        ).collectLatest(RewardButtonVisibilityUpdater(activity))
    }
}
