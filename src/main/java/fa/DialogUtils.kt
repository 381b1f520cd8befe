package fa

import com.mivovex.android.repository.network.api.ApiResponse
import kotlin.coroutines.cancellation.CancellationException
import n5.ApiError
import n5.ApiFailure
import n5.ApiResult
import n5.ApiSuccess

object DialogUtils {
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
