/*
 * Collects the fragment's hot items flow with an empty handler and ignores the scope it is given,
 * staying suspended while that flow runs.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class BrowserStateCollector(val browserFragment: BrowserFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        browserFragment.browserViewModel.hotItemsFlow.collectLatest { }
    }
}
