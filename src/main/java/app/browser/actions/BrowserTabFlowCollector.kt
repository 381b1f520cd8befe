/*
 * Suspending block that collects the tab list flow of the fragment's tab view model with
 * collectLatest, forwarding each emitted list to TabPreviewListUpdater.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.collectLatest

class BrowserTabFlowCollector(private val fragment: TabPreviewFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * The cast throws ClassCastException if the held value is not a BrowserTabViewModel, and
     * collection then suspends until the flow ends or the coroutine is cancelled.
     */
    suspend fun run() {
        (fragment.secondaryViewModelLazy.value as BrowserTabViewModel)
            .tabListFlow
                .collectLatest(TabPreviewListUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
