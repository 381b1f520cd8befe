/*
 * Base for two-argument suspend lambdas that run on a restricted continuation. The arity is fixed
 * at 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class BinarySuspendLambda(c: Continuation<Any?>?) :
    RestrictedContinuationImpl(c),
    FunctionBase<Any?> {
    override val arity: Int
        get() = 2

    /**
     * A null completion means the object is still an unbound lambda, so it renders as lambda text.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
