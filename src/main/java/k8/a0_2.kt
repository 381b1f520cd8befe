package k8

import app.dialog.BatchActionFunction
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * A flow collector that takes emissions only from the coroutine context it was made in ([b]), as
 * kotlinx's SafeCollector does: each emission's context is folded element by element through
 * [BatchActionFunction] (its fold-step kind), which fails on an emission from another coroutine.
 */
class a0_2(@JvmField val a: FlowCollector<Any?>, @JvmField val b: CoroutineContext) : FlowCollector<Any?> {
    private val size = b.fold(0) { count, _ -> count + 1 }

    override suspend fun emit(value: Any?) {
        val step = BatchActionFunction(this, 6)
        val matched = currentCoroutineContext().fold(0) { count, element -> step(count, element) as Int }
        check(matched == size) {
            "Flow invariant is violated: emission from another coroutine context, expected $b"
        }
        a.emit(value)
    }
}
