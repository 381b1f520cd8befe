package com.hncj.android.ad.repository.model

/** One house (local) reward video of the server's list: its title, cover, video and length in seconds. */
data class VideoBean(
    val id: Int = 0,
    val title: String? = null,
    val cover_url: String? = null,
    val video_url: String? = null,
    val duration: Int = 15,
)
