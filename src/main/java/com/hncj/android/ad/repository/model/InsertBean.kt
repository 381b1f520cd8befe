package com.hncj.android.ad.repository.model

/**
 * One house (local) interstitial of the server's list: its image, where a tap leads ([jump_type]
 * "web" or "app", [jump_url]) and its button's colours ("#RRGGBB").
 */
data class InsertBean(
    val id: Int = 0,
    val img_url: String? = null,
    val jump_type: String? = null,
    val jump_url: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
)
