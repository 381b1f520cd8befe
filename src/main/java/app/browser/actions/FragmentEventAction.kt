package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.FlowCollector

/** The browser's events as the tab meets them: with the history cleared, the page's back and forward list goes too. */
class FragmentEventAction(private val fragment: BrowserFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == BrowserViewModel.EVENT_HISTORY_CLEARED) {
            // Without a page view the event is dropped.
            val web = fragment.webView ?: return
            web.clearHistory()
            // After clearing, the tab gets the new back/forward state so its buttons match the
            // emptied history.
            fragment.onNavigationChanged(web.canGoBack(), web.canGoForward())
        }
    }
}
