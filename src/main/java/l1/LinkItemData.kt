package l1

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A link of a category, cached from the server. */
@Entity
data class LinkItemData(@PrimaryKey val id: Int, val categoryId: Int)
