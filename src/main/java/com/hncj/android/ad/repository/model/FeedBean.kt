package com.hncj.android.ad.repository.model

/** One house (local) feed ad: its image and title, where a tap leads, its button's colours ("#RRGGBB"). */
data class FeedBean(
    val id: Int = 0,
    val img_url: String? = null,
    val title: String? = null,
    val jump_type: String? = null,
    val jump_url: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
)
