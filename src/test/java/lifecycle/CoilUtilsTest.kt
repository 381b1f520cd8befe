package lifecycle

import android.view.View
import android.webkit.MimeTypeMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import coil.size.Dimension
import coil.size.Scale
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoilUtilsTest {
    @Test
    fun mimeTypeComesFromTheLastPathSegmentWithoutQueryOrFragment() {
        val map = MimeTypeMap.getSingleton()
        shadowOf(map).addExtensionMimeTypeMapping("png", "image/png")

        assertEquals("image/png", map.getMimeTypeFromUrl("https://x.org/img/a.png?x=1.gif#y"))
        assertNull(map.getMimeTypeFromUrl("https://x.org/img/"))
        assertNull(map.getMimeTypeFromUrl(" "))
    }

    @Test
    fun closeQuietlySwallowsCheckedExceptionsOnly() {
        Closeable { throw IOException("x") }.closeQuietly()
        val error = runCatching { Closeable { throw IllegalStateException("y") }.closeQuietly() }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }

    @Test
    fun aViewKeepsOneRequestManager() {
        val view = View(ApplicationProvider.getApplicationContext())
        assertSame(view.requestManager(), view.requestManager())
    }

    @Test
    fun undefinedSizeDependsOnTheScale() {
        assertEquals(12, Dimension(12).toSizeOrNull(Scale.FIT))
        assertEquals(Int.MIN_VALUE, Dimension.Undefined.toSizeOrNull(Scale.FILL))
        assertEquals(Int.MAX_VALUE, Dimension.Undefined.toSizeOrNull(Scale.FIT))
    }

    @Test
    fun awaitStartedWaitsForTheLifecycleToStart() = runBlocking {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        var started = false
        val job = launch { owner.lifecycle.awaitStarted(); started = true }
        yield()
        assertFalse(started)
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        job.join()
        assertTrue(started)
        assertEquals(0, owner.lifecycle.observerCount)
    }
}
