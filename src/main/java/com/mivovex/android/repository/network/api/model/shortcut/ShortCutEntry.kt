package com.mivovex.android.repository.network.api.model.shortcut

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A shortcut of the user's home page, as the server keeps it (and the home page caches it). */
@Entity(tableName = "short_cut_entry")
data class ShortCutEntry(@PrimaryKey val id: Int = 0, val title: String? = null, val url: String = "", val icon: String? = null)
