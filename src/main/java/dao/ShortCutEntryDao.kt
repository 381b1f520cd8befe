/*
 * Room DAO for the link categories, their links and the home page's shortcuts; each table has a
 * clear-all and a replace-on-conflict insert, and the Flow queries emit again whenever their
 * tables change.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import com.mivovex.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.flow.Flow
import entity.CategoryData
import entity.LinkItemData

@Dao
interface ShortCutEntryDao {
    @Query("DELETE FROM CategoryData")
    suspend fun clearCategories()

    @Query("DELETE FROM LinkItemData")
    suspend fun clearLinkItems()

    /**
     * Rows with an existing primary key are overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<CategoryData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLinkItems(items: List<LinkItemData>)

    /** The link categories with their links. */
    @Transaction
    @Query("SELECT * FROM CategoryData ORDER BY id")
    fun linkItems(): Flow<List<ShortCutUIData>>

    /**
     * An unknown id updates no row; otherwise the linkItems flow emits again with that link
     * marked.
     */
    @Query("UPDATE LinkItemData SET isAdded = 1 WHERE id = :id")
    suspend fun markAdded(id: Int)

    /** The home page's shortcuts, as last loaded. */
    @Query("select * from short_cut_entry")
    fun entries(): Flow<List<ShortCutEntry>>

    @Query("DELETE FROM short_cut_entry")
    suspend fun clearEntries()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntries(entries: List<ShortCutEntry>)
}
