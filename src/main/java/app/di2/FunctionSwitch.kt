/*
 * Packs many two-argument callbacks into one class: each instance fixes an opcode, and invoke
 * switches on it, casting its untyped arguments to what that case expects. The cases include Koin
 * and cache factories, folds over coroutine contexts (joining names, adding, counting and finding
 * thread-context elements, updating thread state) and small helpers. The companion shares one
 * instance per opcode except 3 and 6.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import android.content.Context
import cache.BooleanCachedProperty as BooleanCache
import cache.TypedCachedProperty as IntCache
import app.storage.StorageSource
import java.io.IOException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import org.koin.core.scope.Scope

/**
 * 多个二元 Lambda 合并到同一个类, 按 opcode 分派.
 */
class FunctionSwitch(val opcode: Int) : (Any?, Any?) -> Any? {

    /**
     * Merges element into acc. For opcode 5 this rebuilds CoroutineContext.plus by hand and keeps
     * any ContinuationInterceptor outermost; every other opcode delegates to acc.plus.
     */
    fun combine(element: CoroutineContext.Element, acc: CoroutineContext): CoroutineContext = when (opcode) {
        // CoroutineContext plus: replaces the element with the same key, keeps the interceptor last
        5 -> {
            // Dropping the element's key first makes the new element replace an existing one
            // instead of duplicating it.
            val minusKey = acc.minusKey(element.key)
            if (minusKey === EmptyCoroutineContext) {
                element as CoroutineContext
            } else {
                // Example: acc = Job + Dispatchers.IO and element = CoroutineName; removed is Job,
                // so the result is ((Job, CoroutineName), IO) and the interceptor stays last.
                val interceptor = minusKey[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(minusKey, element)
                } else {
                    val removed = minusKey.minusKey(ContinuationInterceptor)
                    if (removed === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(
                            CombinedContext(removed, element),
                            interceptor,
                        )
                    }
                }
            }
        }

        // acc + element
        else -> acc.plus(element)
    }

    /**
     * A mismatched argument type throws ClassCastException. Cases 2 and 3 take the flag or number
     * and the lambda in opposite argument orders.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (opcode) {
        // Koin single: StorageSource built from the scope's Context
        0 -> (p1 as Scope).get<Context>().let(::StorageSource)

        // No-op two-argument callback
        1 -> Unit

        // Boolean cache factory
        2 -> BooleanCache(p1 as Boolean, p2 as () -> Any?)

        // Int cache factory
        3 -> IntCache(p2 as () -> Any?, (p1 as Number).toInt())

        // Joins context elements: "${acc}, ${element}"
        4 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Example: "" and X gives "X"; "X" and Y gives "X, Y".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }

        // CoroutineContext.Element plus operator
        5 -> combine(p2 as CoroutineContext.Element, p1 as CoroutineContext)

        // Rethrows the IOException
        6 -> throw (p2 as IOException)

        // Plain acc + element
        7 -> combine(p2 as CoroutineContext.Element, p1 as CoroutineContext)

        // Returns the boolean accumulator unchanged
        8 -> p1 as Boolean

        // Equality check: left == right
        9 -> p1 == p2

        // Counter increment: i + 1
        10 -> (p1 as Number).toInt() + 1

        // ThreadContextElement count; a count of 0 yields the element itself
        11 -> {
            if (p2 is ThreadContextElement<*>) {
                // A non-Int accumulator such as null counts as 1: null gives 2, 3 gives 4, and 0
                // returns the element itself.
                val n = p1 as? Int ?: 1
                if (n == 0) p2 else n + 1
            } else {
                p1
            }
        }

        // First ThreadContextElement found
        12 -> {
            // Keeps an element already held in p1. Otherwise it takes p2 if that is a
            // ThreadContextElement, else null.
            p1 as? ThreadContextElement<*> ?: (p2 as? ThreadContextElement<*>)
        }

        // Thread context update
        else -> {
            val state = p1 as ThreadState
            val element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // updateThreadContext installs the element's value on the current thread and
                // returns the previous one, which is kept for later restoring.
                val value = element.updateThreadContext(state.context)
                val index = state.i
                // values and elements are parallel arrays indexed by i. They must have room for
                // every thread-context element folded in.
                state.values[index] = value
                state.i = index + 1
                state.elements[index] = element as ThreadContextElement<Any?>
            }
            state
        }
    }

    companion object {
        val CONTEXT_PROVIDER = FunctionSwitch(0)
        val NOOP_HANDLER = FunctionSwitch(1)
        val BOOLEAN_CACHE_FACTORY = FunctionSwitch(2)
        val NAME_CONCAT = FunctionSwitch(4)
        val CONTEXT_PLUS = FunctionSwitch(5)
        val ELEMENT_PLUS = FunctionSwitch(7)
        val BOOLEAN_FIRST = FunctionSwitch(8)
        val EQUALS_CHECK = FunctionSwitch(9)
        val INCREMENT = FunctionSwitch(10)
        val ELEMENT_COUNT = FunctionSwitch(11)
        val FIND_BY_KEY = FunctionSwitch(12)
        val THREAD_UPDATE = FunctionSwitch(13)
    }
}
