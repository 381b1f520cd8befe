/*
 * Checks OpenIdHelper against a binder that Robolectric hands out for the open-id service
 * component. The openId helper calls getOpenId on a worker thread and keeps idling the main
 * looper, where the service connection arrives, until the call returns. With the service
 * registered, the id is 32 lowercase hex digits and a second call reuses the one bound connection.
 * Without the service, the answer is empty.
 */
package app.oaid

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.heytap.openid.IdentifyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import java.util.concurrent.Future

@RunWith(RobolectricTestRunner::class)
class OpenIdHelperTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Runs getOpenId off the main thread, as callers must, while the main looper delivers the connection. */
    private fun openId(helper: OpenIdHelper): String {
        val future: Future<String> = Executors.newSingleThreadExecutor().submit<String> { helper.getOpenId(app) }
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep keeps the loop from spinning while the worker waits.
            Thread.sleep(5)
        }
        return future.get()
    }

    @Test
    fun bindsTheOpenIdServiceAndReadsTheOuid() {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"), IdentifyService.OpenIdBinder()
        )
        val helper = OpenIdHelper(0)

        val ouid = openId(helper)

        assertTrue(ouid, ouid.matches(Regex("[0-9a-f]{32}")))
        // After the call, the helper's packageName holds the app's own package.
        assertEquals(app.packageName, helper.packageName)
        // The bound service is kept: a second call answers the same id without binding again.
        assertEquals(ouid, openId(helper))
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
    }

    @Test
    fun withoutTheServiceTheAnswerIsEmpty() {
        assertEquals("", openId(OpenIdHelper(0)))
    }
}
