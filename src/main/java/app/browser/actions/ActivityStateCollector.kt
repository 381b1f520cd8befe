/*
 * Collects the activity view model's sessionFlow and passes each value to an ActivityStateLambda
 * bound to the activity; the CoroutineScope given to invoke is ignored.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class ActivityStateCollector(private val activity: BrowserActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        activity.viewModel.sessionFlow.collect(ActivityStateLambda(activity))
    }
}
