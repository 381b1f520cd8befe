/*
 * Suspending block that collects the activity view model's stateFlow with collectLatest and hands
 * each state to InterstitialAdShowHandler; it suspends until the flow ends or the coroutine is
 * cancelled.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class InterstitialAdCollector(
    private val activity: BrowserActivity
, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        activity.activityViewModel().stateFlow.collectLatest(InterstitialAdShowHandler(activity, null) as suspend (Any?) -> Unit)
    }
}
