package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import retrofit2.http.POST
import retrofit2.http.Query

interface ShortCutService {
    /** Adds a page to the home page's shortcuts; the server answers with the stored entry. */
    @POST("shortcut/add")
    suspend fun addShortCut(
        @Query("title") title: String?,
        @Query("url") url: String,
        @Query("icon") icon: String?,
    ): ApiResponse<ShortCutEntry>
}
