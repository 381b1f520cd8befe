package com.hncj.android.ad.core.reward

import ad.sdk.AdDisplayer
import ad.sdk.AdResult
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.bumptech.glide.c_2
import com.hncj.android.ad.repository.localcache.AdLoopPlayCache
import com.mivovex.android.repository.network.api.ApiResponse
import com.hncj.android.ad.repository.SplashAdProvider
import com.hncj.android.ad.core.AdLogger
import kotlin.coroutines.cancellation.CancellationException
import network.ApiError
import network.ApiFailure
import network.ApiResult
import network.ApiSuccess

/** The house reward video's loader (the black mode's reward entry), with the API call helper. */
open class DialogUtils : AdDisplayer {
    /** One house reward video: no network is -99 (with a toast), the loop cap 200, a failed load -5. */
    override suspend fun showAd(activity: Activity): AdResult {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (connectivity.activeNetworkInfo?.isConnected != true) {
            c_2.O(activity, "当前网络状态不佳")
            return AdResult.Error(-99, "当前网络状态不佳")
        }
        // The code 200 here marks a skip by the loop cap, distinct from the -99 and -5 failures.
        if (!AdLoopPlayCache.canLoadLocalReward()) {
            AdLogger.log("CJAdSdk.AdLoad.Reward", "local reward video can not load this time. skip.")
            return AdResult.Error(200, "local reward ad can not load this time. skip.")
        }
        // An empty list arrives from the repository as ApiFailure -5.
        return when (val result = SplashAdProvider.repository().loadRandomReward()) {
            is ApiSuccess -> AdResult.Ad(LocalRewardAd(result.data))
            is ApiFailure -> AdResult.Error(-5, result.error.message)
        }
    }

    companion object {
        /** Runs [call]: code 200 gives its data, another code the server's code and message, a thrown error [onError]'s result (-100). */
        @JvmStatic
        suspend fun <T> safeApiCall(
            onError: (Exception) -> ApiResult<T> = { ApiFailure(ApiError(-100, it.message)) },
            call: suspend () -> ApiResponse<T>,
        ): ApiResult<T> =
            try {
                val response = call()
                @Suppress("UNCHECKED_CAST")
                if (response.isSuccessful) ApiSuccess(response.data as T) else ApiFailure(ApiError(response.code, response.msg))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            }
    }
}
