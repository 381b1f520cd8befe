/*
 * Ties the fragment's hot-search work to the STARTED state through repeatOnLifecycle.
 */
package app.browser.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import kotlinx.coroutines.CoroutineScope

class HotSearchK2Loader(private val fragment: HotSearchK2Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // HotSearchStartedLambda starts each time the fragment reaches STARTED and is cancelled
        // when it falls below, so its work pauses while stopped.
        @Suppress("UNCHECKED_CAST")
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, HotSearchStartedLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
