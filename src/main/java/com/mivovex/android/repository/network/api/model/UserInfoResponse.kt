package com.mivovex.android.repository.network.api.model

/** The signed-in user's profile, as the server sends it under "userInfo". */
class UserInfoResponse(
    val nickname: String? = null,
    val avatar: String? = null,
    /** "0" 男, "1" 女, null when not set. */
    val gender: String? = null,
    val birth: String? = null,
    val isGuest: Boolean? = null,
)
