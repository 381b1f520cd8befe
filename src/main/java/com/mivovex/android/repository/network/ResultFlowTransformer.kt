/*
 * Turns network calls that return an ApiResponse into Result values, either as one suspended
 * Result or as a Flow that starts with Loading. The cache-bounded variant reads a local cache flow
 * before and after the request, so callers see cached data while loading and then stay subscribed
 * to the cache. On a successful response every variant launches successCall in the injected
 * application scope, so it is never awaited and is not cancelled along with the collector. A false
 * isSuccessful flag becomes a BusinessException error, and thrown exceptions go through
 * handleException.
 */
package com.mivovex.android.repository.network

import com.mivovex.android.repository.network.api.ApiResponse
import com.google.gson.Gson
import datastore.UserDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

/**
 * 网络请求结果转换器：
 * - 统一 loading/success/error 状态
 * - 统一处理业务失败与异常（HTTP/网络/解析等）
 * - HTTP 403 时退出登录
 */
class ResultFlowTransformer : KoinComponent {
    /**
     * The Koin-injected fields are resolved lazily, on first access, not when the object is built.
     */
    private val gson: Gson by inject()
    private val userDataStore: UserDataStore by inject()
    private val appScope: CoroutineScope by inject()

    /**
     * cacheFlow is invoked twice, once for the Loading value and again for the later collection,
     * so it must return a usable flow each time. An empty cache flow makes first() throw, and that
     * turns into a -100 error.
     */
    fun <T, A> asBoundedResultFlow(
        cacheFlow: () -> Flow<T>, networkCall: suspend () -> ApiResponse<A>,
        successCall: suspend (ApiResponse<A>) -> Unit = {},
        shouldRequest: suspend () -> Boolean = { true },
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<T>> = channelFlow<Result<T>> {
        send(Result.Loading(cacheFlow().first()))
        // When this returns false, no request is made and the flow just mirrors the cache until
        // the collector cancels.
        val isFetchRemoteData = shouldRequest()
        if (isFetchRemoteData.not()) {
            cacheFlow()
                .collectLatest { data ->
                    send(Result.Success(data))
                }
            return@channelFlow
        }
        val response = networkCall()
        if (response.isSuccessful) {
            // 在应用级协程中执行成功回调
            appScope.launch { successCall(response) }
            // Success values come only from the cache, never from response.data. Because
            // successCall runs concurrently, the first Success may still hold the old cached data.
            cacheFlow()
                .collectLatest { data ->
                    send(Result.Success(data))
                }
        } else {
            // A business failure ends the flow right after Loading, with no further cache
            // emissions.
            send(Result.Error(BusinessException(response.code, response.msg)))
        }
    }.flowOn(dispatcher)
        .catch { e -> emit(handleException(e)) }

    suspend fun <T, R> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        transformer: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<R> = withContext(dispatcher) {
        try {
            val response = networkCall()
            if (response.isSuccessful) {
                // 在应用级协程中执行成功回调
                appScope.launch { successCall(response) }
                Result.Success(transformer(response.data as T))
            } else {
                Result.Error(BusinessException(response.code, response.msg))
            }
        } catch (e: Throwable) {
            // Any exception from networkCall or transformer is returned as an error Result instead
            // of propagating to the caller.
            handleException(e)
        }
    }

    fun <T, R> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<R>> = flow<Result<R>> {
        // Unlike the cache-bounded variant, Loading carries no data here.
        emit(Result.Loading())
        val response = networkCall()
        if (response.isSuccessful) {
            // 在应用级协程中执行成功回调
            appScope.launch { successCall(response) }
            emit(Result.Success(transform(response.data as T)))
        } else {
            emit(Result.Error(BusinessException(response.code, response.msg)))
        }
    }.flowOn(dispatcher)
        .catch { e -> emit(handleException(e)) }

    /**
     * Same as the overload above, except that response.data is emitted as is, without a transform.
     */
    fun <T> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<T>> = flow<Result<T>> {
        emit(Result.Loading())
        val response = networkCall()
        if (response.isSuccessful) {
            // 在应用级协程中执行成功回调
            appScope.launch { successCall(response) }
            emit(Result.Success(response.data as T))
        } else {
            emit(Result.Error(BusinessException(response.code, response.msg)))
        }
    }.flowOn(dispatcher)
        .catch { e -> emit(handleException(e)) }

    /**
     * Always returns an error. A 403 logs out and then falls through to the generic result. Other
     * HTTP codes yield the server's own code and message only when the error body parses.
     */
    private suspend fun handleException(e: Throwable): Result.Error {
        appLog(exception = e)
        when (e) {
            is HttpException -> {
                if (e.code() == 403) {
                    userDataStore.logout()
                } else {
                    // For non-403 HTTP errors the server's error body is parsed as an ApiResponse
                    // so its own code and msg reach the caller; if the body is absent, not JSON or
                    // parses to null, the generic -100 error is used.
                    e.response()?.errorBody()?.let { body ->
                        val apiResp = runCatching { gson.fromJson(body.charStream(), ApiResponse::class.java) }.getOrNull()
                        apiResp?.let { return Result.Error(BusinessException(it.code, it.msg)) }
                    }
                }
            }
        }
        // Reached for non-HTTP exceptions, for 403, and for HTTP error bodies that are missing or
        // unparsable. In each case the exception's message is kept with the code -100.
        return Result.Error(BusinessException(-100, e.message))
    }
}
