package dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ShortCutEntryDao {
    @Query("DELETE FROM CategoryData")
    suspend fun clearCategories()

    @Query("DELETE FROM LinkItemData")
    suspend fun clearLinkItems()
}
