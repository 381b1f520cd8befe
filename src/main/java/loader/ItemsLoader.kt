package loader

import app.bookmark.BookmarkRepository
import app.history.HistoryRepository
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of the favourites/history view models' transformLatest: on each trigger it emits the
 * stored rows of the repository that the view model's lazyKoin holds (kind 7 history, else
 * favourites).
 */
class ItemsLoader(private val kind: Int, private val owner: Any) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * emitAll runs until the repository's flow ends; under transformLatest a new trigger cancels
     * it and starts over.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, trigger: Any?) {
        when (kind) {
            // The owner must match the kind: kind 7 with any other view model throws
            // ClassCastException.
            7 -> collector.emitAll(((owner as BrowserHistoryViewModel).lazyKoin.value as HistoryRepository).history())
            else -> collector.emitAll(((owner as FavoritesViewModel).lazyKoin.value as BookmarkRepository).favorites())
        }
    }
}
