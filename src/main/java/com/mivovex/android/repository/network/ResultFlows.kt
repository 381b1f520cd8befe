package com.mivovex.android.repository.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * The values of this (cached) flow, while [initialValueProvider] fetches a fresh one beside it; a
 * failed fetch goes to [onError] and the cached values keep coming.
 */
fun <T> Flow<T>.asResultFlow(
    initialValueProvider: suspend () -> Any?,
    onError: suspend (Throwable) -> Unit,
): Flow<T> = channelFlow {
    // Runs beside the collect; channelFlow ends only when both have finished.
    launch {
        try {
            initialValueProvider()
        } catch (e: Exception) {
            // Rethrown so that cancelling the flow is not reported to onError.
            if (e is kotlinx.coroutines.CancellationException) throw e
            onError(e)
        }
    }
    collect { send(it) }
}
