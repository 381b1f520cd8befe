package com.mivovex.android.repository.network

/** The state of a request: loading (with any cached data), its data, or the error that ended it. */
sealed class Result<out T> {
    data class Loading<T>(val data: T? = null) : Result<T>()

    data class Success<T>(val data: T) : Result<T>()

    /**
     * Error carries no data, so as Result<Nothing> it fits any Result<T>.
     */
    data class Error(val error: BusinessException) : Result<Nothing>()
}
