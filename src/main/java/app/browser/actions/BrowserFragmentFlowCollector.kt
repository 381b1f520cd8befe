package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * BrowserFragment 流操作：监听标签数量流
 */
suspend fun BrowserFragment.BrowserFragmentFlowCollector() {
    // Each new tab count cancels the previous handler run, so the handler must not rely on
    // finishing for every count.
    browserViewModel.tabCountFlow.collectLatest(tabCountCollector())
}
