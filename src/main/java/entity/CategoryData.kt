package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A link category cached from the server. */
@Entity
data class CategoryData(@PrimaryKey val id: Int, @ColumnInfo(defaultValue = "") val name: String = "")
