package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import entity.LinkInfo
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The list arrives already ranked; callers keep its order.
 */
interface RankService {
    /** The hot list of one source (1 Weibo, 4 Baidu, 5 Toutiao), in rank order: title and url of each. */
    @GET("rank/list")
    suspend fun rankList(@Query("type") type: Int): ApiResponse<List<LinkInfo>>
}
