/*
 * Declares the Retrofit call for the search page's recommended searches, wrapped in the server's
 * ApiResponse envelope.
 */
package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import entity.RecommendItem
import retrofit2.http.GET

interface SearchService {
    /** The searches the search page recommends. */
    @GET("search/recommend")
    suspend fun recommendations(): ApiResponse<List<RecommendItem>>
}
