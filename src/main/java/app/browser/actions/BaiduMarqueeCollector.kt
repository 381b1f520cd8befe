package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Feeds the Baidu marquee: each Baidu hot list (type 4) goes to [BaiduMarqueeUpdater]. */
class BaiduMarqueeCollector(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished marquee update when a newer list arrives; the scope
        // is unused.
        @Suppress("UNCHECKED_CAST")
        fragment.browserViewModel.baiduHotFlow.collectLatest(BaiduMarqueeUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
