package com.mivovex.android.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.Favorite
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM Favorite ORDER BY id DESC")
    fun flowAll(): Flow<List<Favorite>>

    @Insert
    suspend fun insert(favorite: Favorite): Long

    @Query("DELETE FROM Favorite WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>): Int
}
