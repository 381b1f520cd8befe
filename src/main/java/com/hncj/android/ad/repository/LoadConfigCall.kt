package com.hncj.android.ad.repository

import com.mivovex.android.repository.network.api.ApiResponse
import network.ApiError
import network.ApiFailure
import network.ApiResult

/** The house ads' loop config call that loadAdLoopConfig runs. */
fun LoadConfigCall(repository: AdRepository): suspend () -> ApiResponse<Map<String, Int>> = { repository.loopConfig() }

/** Turns the loop config call's thrown error into a failure with code -100 and its message. */
class LoadConfigFallback : (Throwable) -> ApiResult<Nothing> {
    /**
     * Uses -100, the code BusinessException keeps for a local cause; the message may be null.
     */
    override fun invoke(e: Throwable): ApiResult<Nothing> = ApiFailure(ApiError(-100, e.message))
}
