/*
 * Declares the report calls as suspending Retrofit functions: the three reports post form-encoded
 * fields, and the blacklist check is a GET keyed by the OAID alone.
 */
package com.hncj.android.ad.repository

import com.mivovex.android.repository.network.api.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The ad backend's report and blacklist endpoints. */
interface ReportApi {
    @FormUrlEncoded
    @POST("ad/report/retention")
    suspend fun retention(@Field("businessId") businessId: String, @Field("oaid") oaid: String): ApiResponse<Any?>

    /**
     * Each map entry becomes one form field; ReportRepository sends the business id, OAID, brand,
     * model and OS version.
     */
    @FormUrlEncoded
    @POST("ad/report/deviceInfo")
    suspend fun deviceInfo(@FieldMap fields: Map<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("ad/report/accessCpm")
    suspend fun accessCpm(@Field("businessId") businessId: String, @Field("oaid") oaid: String): ApiResponse<Any?>

    @GET("ad/blacklist")
    suspend fun blacklist(@Query("oaid") oaid: String): ApiResponse<Map<String, Any?>>
}
