package source

import entity.LinkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.HistoryEntryItem

/**
 * A map over a list flow: kind 22 turns history links into history rows; the other kinds tell
 * whether the list is empty.
 */
class FlowSource(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { list ->
            list as List<*>
            // Each upstream value must be a List or the cast throws; kind 22 also needs every item
            // to be a LinkInfo.
            collector.emit(if (kind == 22) list.map { HistoryEntryItem(it as LinkInfo) } else list.isEmpty())
        }
    }
}
