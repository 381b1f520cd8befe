/*
 * Collects the browser view model's homeStateFlow and passes each value to a FragmentStateLambda;
 * invoke ignores its scope and just runs the collection.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope

class FragmentStateCollector(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        fragment.browserViewModel.homeStateFlow.collect(FragmentStateLambda(fragment))
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
