/*
 * Collects browserViewModel.userAgentFlow into the fragment's userAgentCollector while the calling
 * coroutine runs, cancelling work on an older user agent when a newer one arrives.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * BrowserFragment 浏览器流收集
 * 监听 UA 流
 */
class UserAgentCollector(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(fragment) {
    browserViewModel.userAgentFlow
        .collectLatest(userAgentCollector())
    }
}
