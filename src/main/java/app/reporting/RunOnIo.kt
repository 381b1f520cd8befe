package app.reporting

import com.mivovex.android.repository.network.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n5.ApiError
import n5.ApiFailure
import n5.ApiResult
import n5.ApiSuccess
import kotlin.coroutines.cancellation.CancellationException

/** Runs [call] on the IO dispatcher: code 200 gives its data, another code the server's code and message, a thrown error [onError]'s result. */
suspend fun <T> runOnIoDispatcherWithDefault(call: suspend () -> ApiResponse<T>, onError: (Throwable) -> ApiResult<T>): ApiResult<T> =
    withContext(Dispatchers.IO) {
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
