/*
 * Checks the WebP decoder wrapper with Robolectric's native graphics, so frames are really
 * decoded. Two wrappers share one animated-image decoder: one is given 0 and fed byte buffers, the
 * other is given 1 and fed streams. Each accepts the animated sample and refuses the still one,
 * and decoding the animated sample yields an AnimatedImageDrawable.
 */
package app.image.decode

import android.graphics.drawable.AnimatedImageDrawable
import android.util.Base64
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import java.nio.ByteBuffer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebpImageDecoderTest {
    private val animated = Base64.decode(ANIMATED_WEBP, Base64.DEFAULT)
    private val still = Base64.decode(STILL_WEBP, Base64.DEFAULT)
    /**
     * Both wrappers hand work to this decoder, which uses Glide's default header parser and a
     * fresh LRU array pool.
     */
    private val target = AnimatedImageDecoder(listOf(DefaultImageHeaderParser()), LruArrayPool())

    @Test
    fun takesAnimatedWebpOnlyFromBuffersAndStreams() {
        val buffers = WebpImageDecoder(0, target)
        val streams = WebpImageDecoder(1, target)

        assertTrue(buffers.handles(ByteBuffer.wrap(animated), Options()))
        assertFalse(buffers.handles(ByteBuffer.wrap(still), Options()))
        assertTrue(streams.handles(animated.inputStream(), Options()))
        assertFalse(streams.handles(still.inputStream(), Options()))
    }

    @Test
    fun decodesAnAnimatedDrawable() {
        // Asks for 2 by 2, the size of the sample's frames.
        val resource = WebpImageDecoder(1, target).decode(animated.inputStream(), 2, 2, Options())
        assertTrue(resource.get() is AnimatedImageDrawable)
    }

    private companion object {
        // Two 2x2 frames (red, blue) and a 2x2 still image, made with libwebp's img2webp and cwebp.
        const val ANIMATED_WEBP = "UklGRoQAAABXRUJQVlA4WAoAAAACAAAAAQAAAQAAQU5JTQYAAAD/////AABBTk1GKAAAAAAAAAAAAAEAAAEAAGQAAAJWUDhMDwAAAC8BQAAABxD9j/4HIqL/AQBBTk1GKAAAAAAAAAAAAAEAAAEAAGQAAABWUDhMDwAAAC8BQAAABxDR//4HIqL/AQA="
        const val STILL_WEBP = "UklGRhwAAABXRUJQVlA4TA8AAAAvAUAAAAcQ/Y/+ByKi/wEA"
    }
}
