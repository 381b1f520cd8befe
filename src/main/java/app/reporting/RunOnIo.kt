package app.reporting

import com.mivovex.android.repository.network.api.ApiResponse
import com.hncj.android.ad.core.reward.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult

/** Runs [call] on the IO dispatcher: code 200 gives its data, another code the server's code and message, a thrown error [onError]'s result. */
suspend fun <T> runOnIoDispatcherWithDefault(call: suspend () -> ApiResponse<T>, onError: (Throwable) -> ApiResult<T>): ApiResult<T> =
    withContext(Dispatchers.IO) { DialogUtils.safeApiCall(onError, call) }
