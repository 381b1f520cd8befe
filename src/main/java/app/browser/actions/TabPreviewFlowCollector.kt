/*
 * Suspending block that collects the browser view model's preferredFlag with collectLatest and
 * passes each value to PrivacyModeStyler built for this fragment, suspending until cancelled.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import kotlinx.coroutines.flow.collectLatest

class TabPreviewFlowCollector(
    private val fragment: TabPreviewFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        TabPreviewFragment.getBrowserViewModel(fragment).preferredFlag.collectLatest(PrivacyModeStyler(fragment, null) as suspend (Any?) -> Unit)
    }
}
