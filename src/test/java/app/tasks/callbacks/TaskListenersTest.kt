/*
 * Checks that both task listeners accept a value or an exception without error, and that passing
 * null to either throws NullPointerException.
 */
package app.tasks.callbacks

import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskListenersTest {
    @Test
    fun listenersTakeValuesAndRejectNull() {
        SuccessListener().onSuccess("done")
        FailureListener().onFailure(Exception("failed"))
        assertThrows(NullPointerException::class.java) { SuccessListener().onSuccess(null) }
        assertThrows(NullPointerException::class.java) { FailureListener().onFailure(null) }
    }
}
