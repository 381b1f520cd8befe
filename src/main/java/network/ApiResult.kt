package network

/** The outcome of one backend call: its data, or the code and message that ended it. */
sealed class ApiResult<out T>

data class ApiSuccess<T>(val data: T) : ApiResult<T>()

/**
 * Nothing as the data type lets a failure stand for any ApiResult.
 */
data class ApiFailure(val error: ApiError) : ApiResult<Nothing>()

/** The server's code and message, or -100 with the local cause's message. */
data class ApiError(val code: Int, val msg: String?) {
    /**
     * Same as msg, so it may be null.
     */
    val message: String? get() = msg
}
