/*
 * Keeps the reward button in step with the tab URL and the data store. combine emits once both
 * flows have a value and again on each change. BooleanNorFunction merges the pair, and
 * RewardButtonVisibilityUpdater applies only the latest result.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class RewardButtonCollector(
    private val activity: BrowserActivity
, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        kotlinx.coroutines.flow.combine(
            activity.tabViewModel.urlFlow,
            activity.browserViewModel.dataStoreFlow,
            BooleanNorFunction(null) as suspend (Any?, Any?) -> Any?
        ).collectLatest(RewardButtonVisibilityUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}
