/*
 * Collects tabManager.activityStateFlow into the activity's activityStateCollector while the
 * calling coroutine runs; collectLatest cancels handling of an older state once a newer one
 * arrives.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * BrowserActivity 状态收集
 * 监听 activityStateFlow
 */
class BrowserActivityCollector(private val activity: BrowserActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = with(activity) {
    tabManager.activityStateFlow
        .collectLatest(activityStateCollector())
    }
}
