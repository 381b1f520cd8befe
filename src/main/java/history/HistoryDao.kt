package history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.LinkInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    @Query("SELECT * FROM LinkInfo WHERE type = :type ORDER BY time DESC, id DESC")
    fun flowByType(type: Int): Flow<List<LinkInfo>>

    @Insert
    suspend fun insert(link: LinkInfo): Long

    @Query("DELETE FROM LinkInfo WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int

    @Query("DELETE FROM LinkInfo WHERE type = :type")
    suspend fun deleteByType(type: Int): Int
}
