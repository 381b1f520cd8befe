/*
 * Declares the ad backend's calls as suspending Retrofit functions that each return the backend's
 * ApiResponse wrapper; every call sends the app client as a query, and only the config call also
 * sends the OAID.
 */
package com.hncj.android.ad.repository

import com.hncj.android.ad.repository.model.AdConfigBean
import com.hncj.android.ad.repository.model.InsertBean
import com.hncj.android.ad.repository.model.SplashBean
import com.hncj.android.ad.repository.model.VideoBean
import com.mivovex.android.repository.network.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The ad backend's config, loop config and house splash, interstitial and reward video endpoints. */
interface AdApi {
    /**
     * On success, AdRepository.requestConfig saves the returned bean into the config cache.
     */
    @GET("ad/config")
    suspend fun config(@Query("appClient") appClient: String, @Query("oaid") oaid: String): ApiResponse<AdConfigBean>

    /**
     * AdRepository reads the keys localSplashSeconds and localRewardSeconds from this map, and a
     * missing key counts as 0 seconds.
     */
    @GET("ad/loop/config")
    suspend fun loopConfig(@Query("appClient") appClient: String): ApiResponse<Map<String, Int>>

    @GET("ad/splash/list")
    suspend fun splashList(@Query("appClient") appClient: String): ApiResponse<List<SplashBean>>

    @GET("ad/insert/list")
    suspend fun insertList(@Query("appClient") appClient: String): ApiResponse<List<InsertBean>>

    @GET("ad/reward/list")
    suspend fun rewardList(@Query("appClient") appClient: String): ApiResponse<List<VideoBean>>
}
