/*
 * Runs HotSearchV2Loader for the fragment whenever its lifecycle is at least STARTED and cancels
 * it below that. repeatOnLifecycle suspends until the lifecycle is destroyed, and the scope
 * argument is unused.
 */
package app.browser.actions

import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment

class HotSearchV2LifecycleCollector(
    private val fragment: HotSearchV2Fragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED, HotSearchV2Loader(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
