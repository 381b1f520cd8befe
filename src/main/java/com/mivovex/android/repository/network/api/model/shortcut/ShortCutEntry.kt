package com.mivovex.android.repository.network.api.model.shortcut

/** A shortcut of the user's home page, as the server keeps it. */
data class ShortCutEntry(val id: Int = 0, val title: String? = null, val url: String = "", val icon: String? = null)
