/*
 * Drives SuspendLambda subclasses by hand through resumeWith, with a Recorder continuation that
 * keeps whatever result reaches the completion. Doubler first returns COROUTINE_SUSPENDED, so the
 * completion stays empty, and it doubles the value of the second resume. An anonymous
 * BinarySuspendLambda finishes on its first resume. Both tests also check the arity each base
 * class reports.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuspendLambdaTest {
    /**
     * Completion stub: it keeps the last result, so a test can see whether the lambda completed
     * and with what.
     */
    private class Recorder : Continuation<Any?> {
        var result: Result<Any?>? = null
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    /** Suspends once, then doubles the value it is resumed with. */
    private class Doubler(completion: Continuation<Any?>?) : SuspendLambda(1, completion) {
        var label = 0
        /**
         * label++ yields the old value, so the first call sees 0 and suspends, and every later
         * call doubles: resumed with 21, it returns 42.
         */
        override fun invokeSuspend(result: Result<Any?>): Any? = when (label++) {
            0 -> COROUTINE_SUSPENDED
            else -> (result.getOrThrow() as Int) * 2
        }
    }

    @Test
    fun aSuspendedLambdaResumesItsCompletion() {
        val completion = Recorder()
        val lambda = Doubler(completion)

        lambda.resumeWith(Result.success(Unit))
        assertEquals(null, completion.result)
        lambda.resumeWith(Result.success(21))
        assertEquals(42, completion.result!!.getOrThrow())
        assertEquals(1, lambda.arity)
    }

    @Test
    fun aRestrictedLambdaTakesTwoArgumentsAndResumes() {
        val completion = Recorder()
        val lambda = object : BinarySuspendLambda(completion) {
            override fun invokeSuspend(result: Result<Any?>): Any? = "got ${result.getOrThrow()}"
        }

        lambda.resumeWith(Result.success(5))
        assertEquals("got 5", completion.result!!.getOrThrow())
        assertEquals(2, lambda.arity)
    }
}
