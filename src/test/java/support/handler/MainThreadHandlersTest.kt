package support.handler

import android.os.Looper
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlersTest {
    @Test
    fun createsAnAsyncHandlerOnTheLooper() {
        val handler = MainThreadHandlers.createHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)

        var async = false
        handler.post { async = true }
        val message = handler.obtainMessage()
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(async)
    }
}
