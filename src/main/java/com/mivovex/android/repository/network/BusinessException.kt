package com.mivovex.android.repository.network

/** A failed request: the server's code and message, or -100 with the local cause's message. */
class BusinessException(val code: Int, val errorMessage: String?) : Exception(errorMessage)
