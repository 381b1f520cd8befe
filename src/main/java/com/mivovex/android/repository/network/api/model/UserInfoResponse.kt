package com.mivovex.android.repository.network.api.model

/** The signed-in user's profile, as the server sends it under "userInfo". */
class UserInfoResponse
