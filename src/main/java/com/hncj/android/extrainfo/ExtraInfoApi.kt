package com.hncj.android.extrainfo

import com.mivovex.android.repository.network.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's extra-info endpoint: the rows shown for a project and app client. */
interface ExtraInfoApi {
    @GET("extra/info")
    suspend fun getExtraInfo(
        @Query("projectId") projectId: String,
        @Query("appClient") appClient: String
    ): ApiResponse<ExtraInfoList>
}

/**
 * The rows the answer's data carries under "list".
 */
data class ExtraInfoList(val list: List<ExtraInfoLayout.ExtraInfo>)
