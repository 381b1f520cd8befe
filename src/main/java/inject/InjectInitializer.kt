package inject

import app.bookmark.BookmarkRepository
import app.history.HistoryRepository
import org.koin.core.component.KoinComponent
import store.SharedState

/**
 * Resolves one dependency of [owner]'s Koin, chosen by [index]: 7 the history, 8 the bookmarks,
 * 9 the sign-in screens' shared state.
 */
class InjectInitializer(private val owner: KoinComponent, private val index: Int) : () -> Any {
    /**
     * Resolved again on each call; whether the instance is shared is Koin's choice.
     */
    override fun invoke(): Any = when (index) {
        7 -> owner.getKoin().get<HistoryRepository>()
        8 -> owner.getKoin().get<BookmarkRepository>()
        else -> owner.getKoin().get<SharedState>()
    }
}
