/*
 * Suspending block that collects the shortcut view model's shortCutEntries and passes each
 * emission to MultiTabStateUpdater; invoke ignores its scope, and collectLatest cancels an
 * unfinished update when a newer list arrives.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class BrowserActivityFlowCollector(
    private val activity: BrowserActivity
, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        activity.shortCutEntryViewModel.shortCutEntries.collectLatest(MultiTabStateUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}
