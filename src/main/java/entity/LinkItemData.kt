package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A link of a category, cached from the server; [isAdded] once it is one of the user's shortcuts. */
@Entity
data class LinkItemData(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val categoryId: Int,
    @JvmField val title: String? = null,
    @JvmField val icon: String? = null,
    @ColumnInfo(defaultValue = "0") @JvmField var isAdded: Boolean = false,
)
