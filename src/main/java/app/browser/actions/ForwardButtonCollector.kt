/*
 * Watches the tab manager's current tab and, through it, that tab's navigation state, and feeds
 * each value to SecondaryButtonEnabledUpdater.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/** The toolbar's forward button is enabled while the current tab can go forward ([SecondaryButtonEnabledUpdater]). */
class ForwardButtonCollector(private val activity: BrowserActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // flatMapLatest drops the old tab's flow when the tab changes. With no tab (null),
        // flowOf(false) disables the button. collectLatest cancels an update still running when a
        // newer value arrives.
        activity.tabManager.activityStateFlow.flatMapLatest { (it as BrowserFragment?)?.navigationState ?: flowOf(false) }
            .collectLatest(SecondaryButtonEnabledUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}
