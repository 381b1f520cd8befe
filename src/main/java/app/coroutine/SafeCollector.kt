package app.coroutine

import app.dialog.BatchActionFunction
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * A flow collector that takes emissions only from the coroutine context it was made in
 * ([collectContext]), as kotlinx's SafeCollector does: each emission's context is folded element by
 * element through [BatchActionFunction] (its fold-step kind), which fails on an emission from
 * another coroutine.
 */
class SafeCollector(@JvmField val collector: FlowCollector<Any?>, @JvmField val collectContext: CoroutineContext) : FlowCollector<Any?> {
    /**
     * Counted once, at construction: the elements of the collecting context, for example 3 for a
     * job, a dispatcher and a name.
     */
    private val size = collectContext.fold(0) { count, _ -> count + 1 }

    override suspend fun emit(value: Any?) {
        val step = BatchActionFunction(this, 6)
        val matched = currentCoroutineContext().fold(0) { count, element -> step(count, element) as Int }
        // When the counts differ, this throws IllegalStateException before collector sees the
        // value.
        check(matched == size) {
            "Flow invariant is violated: emission from another coroutine context, expected $collectContext"
        }
        collector.emit(value)
    }
}
