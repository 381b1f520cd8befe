package g8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/** Flow helpers that R8 merged into one class: each member calls kotlinx.coroutines. */
object d0_2 {
    suspend fun <T> t(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)

    /** collectLatest with a coroutine body: [action] is restarted for each new value. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> t(flow: Flow<T>, action: Function2<T, Continuation<Unit>, Any?>) =
        flow.collectLatest(action as suspend (T) -> Unit)

    /** The flow's first value. */
    suspend fun <T> H(flow: Flow<T>): T = flow.first()
}
