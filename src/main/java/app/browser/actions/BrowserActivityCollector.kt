package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * BrowserActivity 状态收集
 * 监听 activityStateFlow
 */
suspend fun BrowserActivity.BrowserActivityCollector() {
    // collectLatest drops work for an older activity state as soon as a new one is emitted.
    tabManager.activityStateFlow
        .collectLatest(activityStateCollector())
}
