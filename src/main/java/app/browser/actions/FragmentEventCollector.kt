/*
 * Collects the browser view model's eventFlow and passes each event to a FragmentEventAction for
 * the same fragment; invoke ignores its scope and only runs that collection.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope

class FragmentEventCollector(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        with(fragment) {
            fragment.browserViewModel.eventFlow.collect(FragmentEventAction(fragment))
        }
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
