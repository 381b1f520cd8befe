package com.mivovex.android.repository.network.api.model

/** The answer to a login: the token the server gave this user, and the user's profile. */
class LoginResponse(val token: String? = null, val userInfo: UserInfoResponse? = null)
