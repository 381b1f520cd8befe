/*
 * Runs BrowserFragmentFlowCollector only while the fragment is at least STARTED: repeatOnLifecycle
 * cancels it on stop, restarts it on each start, and returns once the lifecycle is destroyed.
 */
package app.browser.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class LifecycleStartedCollector(
    private val fragment: BrowserFragment
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BrowserFragmentFlowCollector(fragment).run()
        }
    }
}
