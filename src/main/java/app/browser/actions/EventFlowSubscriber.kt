/*
 * Collects the activity's event flow with an empty handler. The scope-taking invoke ignores its
 * scope and delegates to the no-argument one, and the completion argument is never kept.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class EventFlowSubscriber(val browserActivity: BrowserActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()


    suspend operator fun invoke() {
        browserActivity.browserViewModel.eventFlow.collectLatest { }
    }
}
