package app.home

import com.mivovex.android.repository.db.CacheDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The home page's data that is cached from the server. */
class HomeRepository : KoinComponent {
    /**
     * Lazy: the database is opened on the first clearCache, not when this is constructed.
     */
    val database: Lazy<CacheDatabase> = inject()

    /** Drops the cached link categories and their links. */
    suspend fun clearCache() {
        val dao = database.value.shortcutDao()
        dao.clearLinkItems()
        dao.clearCategories()
    }
}
