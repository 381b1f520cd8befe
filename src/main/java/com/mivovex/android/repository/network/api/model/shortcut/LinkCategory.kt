package com.mivovex.android.repository.network.api.model.shortcut

import entity.LinkItemData

/** A link category as the server sends it, with its links. */
data class LinkCategory(val id: Int = 0, val name: String = "", val list: List<LinkItemData> = emptyList())
