package history

import androidx.room.Dao

@Dao
interface HistoryDao
