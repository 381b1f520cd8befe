/*
 * Binds the favourites page's list to the view model's favoriteItems flow for as long as the page
 * is started.
 */
package shortcuttasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import kotlinx.coroutines.CoroutineScope
import shortcutlisteners.FavoritesShortCutRef

/** While the favourites page is started, shows the stored favourites, one addable row each. */
internal class FavoritesShortCutLifecycleCollector(
    private val fragment: FavoritesShortCutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection is cancelled when the page drops below STARTED and restarts on the next
        // start, so no list is submitted while the page is stopped.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emission replaces the whole list, wrapping every LinkInfo in a
            // FavoritesShortCutRef.
            fragment.viewModel.value.favoriteItems.collect { links ->
                fragment.adapter.submitList(links.map { FavoritesShortCutRef(it) })
            }
        }
    }
}
