package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import com.mivovex.android.repository.network.api.model.shortcut.LinkCategory
import retrofit2.http.GET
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

    /** The home page's shortcuts of this device. */
    @GET("shortcut/list")
    suspend fun shortCuts(): ApiResponse<List<ShortCutEntry>>

    /** Takes the shortcut [id] off the home page. */
    @POST("shortcut/delete")
    suspend fun deleteShortCut(@Query("id") id: Int): ApiResponse<Any?>

    /** The link categories with their links; a link the device added already comes marked. */
    @GET("shortcut/link/categories")
    suspend fun linkCategories(): ApiResponse<List<LinkCategory>>

    /** Adds the link [id] of a category to the home page's shortcuts. */
    @POST("shortcut/link/add")
    suspend fun addLinkShortCut(@Query("id") id: Int): ApiResponse<ShortCutEntry>
}
