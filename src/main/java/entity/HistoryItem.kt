package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A search the user made: its [keywords] (one row each) and when it was made last. */
@Entity
data class HistoryItem(@PrimaryKey @JvmField val keywords: String, @JvmField val time: Long = System.currentTimeMillis())
