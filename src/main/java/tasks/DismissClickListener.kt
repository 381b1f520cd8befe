package tasks

import kotlin.coroutines.Continuation

/**
 * A flow combiner that keeps the first value and drops the second (a refresh trigger), so a new
 * trigger recomputes from the same value. [arity] and [completion] are the suspend lambda's own.
 */
class DismissClickListener(arity: Int, completion: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    /**
     * The second value is never read; its arrival alone makes the first be emitted again.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? = first
}
