/*
 * Room queries over LinkInfo grouped by its type column: live lists of one or several types,
 * newest first, plus inserts and deletes by id or type.
 */
package history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import entity.LinkInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    /**
     * Equal times fall back to the higher id first, so links saved in the same millisecond keep a
     * fixed order.
     */
    @Query("SELECT * FROM LinkInfo WHERE type = :type ORDER BY time DESC, id DESC")
    fun flowByType(type: Int): Flow<List<LinkInfo>>

    @Query("SELECT * FROM LinkInfo WHERE type IN (:types) ORDER BY time DESC, id DESC")
    fun flowByTypes(types: List<Int>): Flow<List<LinkInfo>>

    @Insert
    suspend fun insert(link: LinkInfo): Long

    @Insert
    suspend fun insertAll(links: List<LinkInfo>)

    /** The links of [type] become [links]. */
    @Transaction
    suspend fun replaceType(type: Int, links: List<LinkInfo>) {
        // Runs inside the transaction, so a failed insert also undoes this delete.
        deleteByType(type)
        insertAll(links)
    }

    @Query("DELETE FROM LinkInfo WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int

    @Query("DELETE FROM LinkInfo WHERE type = :type")
    suspend fun deleteByType(type: Int): Int
}
