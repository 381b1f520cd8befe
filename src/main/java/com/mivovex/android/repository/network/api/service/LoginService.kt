/*
 * Declares the Retrofit endpoints for the user's account: profile fetch, sending a phone code,
 * phone and WeChat login, profile update, logout and account cancellation. Each call suspends and
 * returns the server's ApiResponse envelope, whose code tells success. The FormUrlEncoded posts
 * send their arguments as form fields, not as query parameters.
 */
package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginService {
    /**
     * The profile arrives inside a map keyed by name, so callers look it up by key rather than
     * reading it directly.
     */
    @GET("user/info")
    suspend fun userInfo(): ApiResponse<Map<String, UserInfoResponse>>

    @FormUrlEncoded
    @POST("user/sendCode")
    suspend fun sendCode(@Field("phone") phone: String): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("user/loginByPhone")
    suspend fun loginByPhone(@Field("phone") phone: String, @Field("code") code: String): ApiResponse<LoginResponse>

    @FormUrlEncoded
    @POST("user/wechatLogin")
    suspend fun wechatRegister(@Field("code") code: String): ApiResponse<LoginResponse>

    /**
     * Each map entry goes out as its own form field, so an empty map sends no fields.
     */
    @FormUrlEncoded
    @POST("user/update")
    suspend fun updateUserInfo(@FieldMap fields: Map<String, String>): ApiResponse<Any?>

    @POST("user/logout")
    suspend fun logout(): ApiResponse<Any?>

    @POST("user/cancel")
    suspend fun cancelAccount(): ApiResponse<Any?>
}
