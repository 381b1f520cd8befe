/*
 * Collects browserViewModel.textZoomFlow into the fragment's textZoomCollector; invoke delegates
 * to run, which suspends until the flow ends or the caller is cancelled.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * BrowserFragment 流操作：监听标签数量流
 */
class BrowserFragmentFlowCollector(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    suspend fun run() = with(fragment) {
    browserViewModel.textZoomFlow.collectLatest(textZoomCollector())
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
