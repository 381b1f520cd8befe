package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A page the user saved as a favourite; [icon] is the page's favicon as Base64 (optionally a data URL). */
@Entity
data class Favorite(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int = 0,
    @JvmField val title: String?,
    @JvmField val url: String,
    @JvmField val icon: String? = null,
)
