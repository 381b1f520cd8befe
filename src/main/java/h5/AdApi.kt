package h5

import com.hncj.android.ad.repository.model.AdConfigBean
import com.hncj.android.ad.repository.model.SplashBean
import com.mivovex.android.repository.network.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The ad backend's config, loop config and house splash endpoints. */
interface AdApi {
    @GET("ad/config")
    suspend fun config(@Query("appClient") appClient: String, @Query("oaid") oaid: String): ApiResponse<AdConfigBean>

    @GET("ad/loop/config")
    suspend fun loopConfig(@Query("appClient") appClient: String): ApiResponse<Map<String, Int>>

    @GET("ad/splash/list")
    suspend fun splashList(@Query("appClient") appClient: String): ApiResponse<List<SplashBean>>
}
