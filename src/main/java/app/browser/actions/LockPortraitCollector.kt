package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Keeps the lock-portrait flag subscribed (its values go to [NoOpBooleanHandler]), so the menu's synchronous read of it is current. */
class LockPortraitCollector(private val activity: BrowserActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only when the flow completes or the calling coroutine is cancelled; each value goes
     * to the handler.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        activity.browserViewModel.lockPortraitFlow.collectLatest(NoOpBooleanHandler(null) as suspend (Any?) -> Unit)
    }
}
