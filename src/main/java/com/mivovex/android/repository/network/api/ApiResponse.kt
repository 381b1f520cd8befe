package com.mivovex.android.repository.network.api

/** The server's envelope around every answer; code 200 means success. */
data class ApiResponse<T>(val code: Int, val msg: String?, val data: T?) {
    /**
     * Only the envelope code counts; data may still be null on success.
     */
    val isSuccessful: Boolean
        get() = code == 200
}
