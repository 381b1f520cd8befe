/*
 * Collects the activity view model's messageFlow and passes each value to an ActivityMessageLambda
 * bound to the activity; the CoroutineScope given to invoke is ignored.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class ActivityCreatedCollector(private val activity: BrowserActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        activity.viewModel.messageFlow.collect(ActivityMessageLambda(activity))
    }
}
