package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A visited link kept by the browser; [type] tells the lists apart (2 is the browsing history). */
@Entity
data class LinkInfo(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int? = null,
    @JvmField val title: String?,
    @JvmField val url: String,
    @JvmField val icon: String? = null,
    @JvmField val type: Int = 2,
    @JvmField val time: Long = System.currentTimeMillis(),
)
