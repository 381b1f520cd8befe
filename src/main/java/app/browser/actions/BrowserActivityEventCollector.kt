/*
 * Suspending block that collects the tab view model's urlFlow with collectLatest and hands each
 * URL to PrimaryButtonEnabledUpdater; a newer URL cancels any unfinished update for the previous
 * one.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class BrowserActivityEventCollector(
    private val activity: BrowserActivity
, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        activity.tabViewModel().urlFlow.collectLatest(PrimaryButtonEnabledUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}
