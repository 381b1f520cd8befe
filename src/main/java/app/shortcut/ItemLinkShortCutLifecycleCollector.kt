/*
 * Runs itemLinkLifecycleBody each time the fragment reaches STARTED, cancels it when the lifecycle
 * falls below STARTED, and returns only after the lifecycle is destroyed.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment

internal class ItemLinkShortCutLifecycleCollector(
    private val fragment: ItemLinkShortCutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { itemLinkLifecycleBody(fragment) }
    }
}
