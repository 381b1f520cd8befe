/*
 * Wraps FavoriteDao, which Koin injects on first use, to watch, add and delete favourites. Each
 * call goes straight to the DAO.
 */
package app.bookmark

import com.mivovex.android.repository.db.dao.FavoriteDao
import entity.Favorite
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The favourites, kept in the cache database. */
class BookmarkRepository : KoinComponent {
    private val favoriteDao: FavoriteDao by inject()

    fun favorites(): Flow<List<Favorite>> = favoriteDao.flowAll()

    suspend fun addFavorite(favorite: Favorite): Long = favoriteDao.insert(favorite)

    /**
     * Any collection of ids, a set among them, is copied to a list for the DAO.
     */
    suspend fun deleteFavorites(ids: Collection<Int>): Int = favoriteDao.deleteByIds(ids.toList())
}
