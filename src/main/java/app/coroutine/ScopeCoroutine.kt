package app.coroutine

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * A scope coroutine (the shape of kotlinx's internal ScopeCoroutine): it runs a block in its
 * caller's context, so flow context checks look through it to the job that emits.
 */
@OptIn(InternalCoroutinesApi::class)
open class ScopeCoroutine<in T>(context: CoroutineContext) : AbstractCoroutine<T>(context, true, true)
