package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.FlowCollector

/** Shows whether the tab's page is a favourite: the menu's collect item follows the current tab's. */
class FavoriteStateLambda(private val fragment: BrowserFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only a Boolean true marks the page collected; null or any other value counts as not
        // collected.
        fragment.pageCollected = value == true
        // A tab that is not attached to an activity updates only its own flag.
        val activity = fragment.activity as BrowserActivity? ?: return
        // The identity check stops a background tab from changing the menu's state.
        if (activity.currentTab() === fragment) activity.pageCollected = fragment.pageCollected
    }
}
