/*
 * Feeds browserViewModel.weiboHotFlow into WeiboMarqueeUpdater. collectLatest abandons any
 * unfinished update once a newer value is emitted.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class WeiboMarqueeCollector(
    private val fragment: BrowserFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.browserViewModel.weiboHotFlow.collectLatest(WeiboMarqueeUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
