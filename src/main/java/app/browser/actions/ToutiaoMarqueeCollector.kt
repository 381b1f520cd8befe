/*
 * Sends each value of browserViewModel.toutiaoHotFlow to ToutiaoMarqueeUpdater. collectLatest
 * drops an update still in progress when a newer value comes.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class ToutiaoMarqueeCollector(
    private val fragment: BrowserFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.browserViewModel.toutiaoHotFlow.collectLatest(ToutiaoMarqueeUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
