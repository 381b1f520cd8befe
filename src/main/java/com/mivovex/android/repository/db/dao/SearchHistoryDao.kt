package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.HistoryItem
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    /** The searches, newest first. */
    @Query("SELECT * FROM HistoryItem ORDER BY time DESC")
    fun flowAll(): Flow<List<HistoryItem>>

    /** Stores [item]; a search made before moves to the front. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: HistoryItem)

    /**
     * Room matches by primary key only; other fields of item are ignored.
     */
    @Delete
    suspend fun delete(item: HistoryItem)

    /**
     * Clears every search; flowAll then emits an empty list.
     */
    @Query("DELETE FROM HistoryItem")
    suspend fun deleteAll()
}
