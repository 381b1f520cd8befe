package g8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow helpers that R8 merged into one class: each member calls kotlinx.coroutines. */
object d0_2 {
    suspend fun <T> t(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
