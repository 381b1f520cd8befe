/*
 * Room DAO for the Favorite table: the list and membership queries are Flows that re-emit when the
 * table changes, while inserts and deletes suspend.
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.Favorite
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    /**
     * Lists rows highest id first.
     */
    @Query("SELECT * FROM Favorite ORDER BY id DESC")
    fun flowAll(): Flow<List<Favorite>>

    /** Whether [url] is among the favourites; re-emits when they change. */
    @Query("SELECT EXISTS(SELECT 1 FROM Favorite WHERE url = :url)")
    fun isFavorite(url: String): Flow<Boolean>

    /**
     * Returns the new row's id.
     */
    @Insert
    suspend fun insert(favorite: Favorite): Long

    @Query("DELETE FROM Favorite WHERE url = :url")
    suspend fun deleteByUrl(url: String): Int

    /**
     * Returns how many rows were deleted; an empty list matches no row.
     */
    @Query("DELETE FROM Favorite WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int
}
