package datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow mapped from [upstream], chosen by [kind] (one class serves every view model's mapping):
 * 15 a selection set to its size; 16 the folder browser's path stack to its current folder (its
 * last path, or null at the storage root).
 */
class FlowMapper(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            collector.emit(
                when (kind) {
                    15 -> (value as Set<*>).size
                    16 -> (value as List<*>).lastOrNull()
                    else -> throw IllegalArgumentException("No mapping of kind $kind")
                }
            )
        }
    }
}
