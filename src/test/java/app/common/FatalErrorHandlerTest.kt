/*
 * Calls the uncaught-exception handler directly with an IllegalStateException on the current
 * thread. It then checks that the latest toast carries the app's generic error text, with
 * DataLayerRule's Koin started around the test.
 */
package app.common

import android.os.Looper
import app.di.DataLayerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FatalErrorHandlerTest {
    @get:Rule
    val koin = DataLayerRule()

    @Test
    fun anUncaughtErrorIsToldToTheUser() {
        FatalErrorHandler().uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        // Drains the main looper so any toast the handler posted there is shown before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("程序发生了一些错误~", ShadowToast.getTextOfLatestToast())
    }
}
