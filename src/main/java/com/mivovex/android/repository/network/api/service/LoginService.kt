package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import retrofit2.http.GET

interface LoginService {
    @GET("user/info")
    suspend fun userInfo(): ApiResponse<Map<String, UserInfoResponse>>
}
