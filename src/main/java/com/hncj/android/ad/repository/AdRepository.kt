package com.hncj.android.ad.repository

import client.ClientInfo
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.hncj.android.ad.repository.localcache.AdLoopPlayCache
import com.hncj.android.ad.repository.model.AdConfigBean
import com.hncj.android.ad.repository.model.InsertBean
import com.hncj.android.ad.repository.model.SplashBean
import com.hncj.android.ad.repository.model.VideoBean
import com.hncj.android.ad.core.reward.DialogUtils
import com.mivovex.android.repository.network.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiError
import network.ApiFailure
import network.ApiResult
import network.ApiSuccess
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/** The ad backend: this install's ad config, the house ads' loop config and the house splash, interstitial and reward video ads. */
class AdRepository {
    /**
     * A new proxy from Koin's Retrofit on each read, so Koin must already be started.
     */
    private val api: AdApi get() = GlobalContext.get().get<Retrofit>().create(AdApi::class.java)
    private val appClient: String get() = GlobalContext.get().get<ClientInfo>().appClient

    /** Fetches the ad config for [oaid] and keeps it in the config cache. */
    suspend fun requestConfig(oaid: String = AdLocalCache.oaid): ApiResult<AdConfigBean> = withContext(Dispatchers.IO) {
        // Only a success is saved; a failure leaves the cached config as it was.
        DialogUtils.safeApiCall { api.config(appClient, oaid) }.also { if (it is ApiSuccess) it.data.save() }
    }

    /** Fetches the seconds between two house ads and keeps them in the loop-play cache. */
    suspend fun loopConfig(): ApiResponse<Map<String, Int>> = api.loopConfig(appClient).also {
        val seconds = it.data
        // Missing keys are saved as 0; a failed response saves nothing.
        if (it.isSuccessful && seconds != null) AdLoopPlayCache.save(seconds["localSplashSeconds"] ?: 0, seconds["localRewardSeconds"] ?: 0)
    }

    /** One house splash ad of the server's list, picked at random; an empty list fails with -5. */
    suspend fun loadRandomSplash(): ApiResult<Any> = withContext(Dispatchers.IO) {
        when (val result = DialogUtils.safeApiCall { api.splashList(appClient) }) {
            is ApiSuccess -> result.data.randomOrNull()?.let { ApiSuccess(it.onHost()) } ?: ApiFailure(ApiError(-5, "no house splash ad"))
            is ApiFailure -> result
        }
    }

    /** One house interstitial of the server's list, picked at random (image made absolute); an empty list fails with -5. */
    suspend fun loadRandomInsert(): ApiResult<InsertBean> = randomOf({ api.insertList(appClient) }) { it.copy(img_url = abs(it.img_url), jump_url = abs(it.jump_url)) }

    /** One house reward video of the server's list, picked at random (cover made absolute); an empty list fails with -5. */
    suspend fun loadRandomReward(): ApiResult<VideoBean> = randomOf({ api.rewardList(appClient) }) { it.copy(cover_url = abs(it.cover_url), video_url = abs(it.video_url)) }

    private suspend fun <T : Any> randomOf(call: suspend () -> ApiResponse<List<T>>, onHost: (T) -> T): ApiResult<T> = withContext(Dispatchers.IO) {
        // call is passed by name because safeApiCall's first parameter is onError.
        when (val result = DialogUtils.safeApiCall(call = call)) {
            is ApiSuccess -> result.data.randomOrNull()?.let { ApiSuccess(onHost(it)) } ?: ApiFailure(ApiError(-5, "no house ad"))
            is ApiFailure -> result
        }
    }

    /**
     * Relative paths resolve against the Retrofit base: with the base path /api/, "img/a.png"
     * gives /api/img/a.png and "/img/a.png" gives /img/a.png. A url that does not resolve is kept
     * as it is, and null stays null.
     */
    private fun abs(url: String?): String? = url?.let { GlobalContext.get().get<Retrofit>().baseUrl().resolve(it)?.toString() ?: it }

    /** The list gives its images and links relative to the backend: made absolute on its host. */
    private fun SplashBean.onHost(): SplashBean {
        // The base is read once for all four fields.
        val base = GlobalContext.get().get<Retrofit>().baseUrl()
        fun abs(url: String?) = url?.let { base.resolve(it)?.toString() ?: it }
        return copy(img1_url = abs(img1_url), img2_url = abs(img2_url), img3_url = abs(img3_url), jump_url = abs(jump_url))
    }
}
