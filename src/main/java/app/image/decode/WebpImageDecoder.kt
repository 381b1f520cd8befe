package app.image.decode

import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.util.ByteBufferUtil
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Decodes animated WebP images with [ImageDecoder]; [kind] 0 reads a [ByteBuffer], any other value an [InputStream].
 */
class WebpImageDecoder(
    @JvmField val kind: Int,
    @JvmField val target: AnimatedImageDecoder
) : ResourceDecoder<Any, Drawable> {
    /**
     * Only ANIMATED_WEBP is accepted, so still WebP and every other format are declined by this
     * decoder.
     */
    @Throws(IOException::class)
    override fun handles(any: Any, opt: Options): Boolean {
        // The cast must match kind: kind 0 expects a ByteBuffer and any other kind an InputStream,
        // otherwise a ClassCastException is thrown.
        val imageType = when (kind) {
            0 -> {
                val buf = any as ByteBuffer
                ImageHeaderParserUtils.getType(target.imageHeaderParsers, buf)
            }

            else -> {
                val ins = any as InputStream
                ImageHeaderParserUtils.getType(target.imageHeaderParsers, ins, target.arrayPool)
            }
        }

        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
    }

    @Throws(IOException::class)
    override fun decode(any: Any, width: Int, height: Int, opt: Options): Resource<Drawable> {
        // The same kind-to-type rule as in handles applies here, so both methods must be built with the
        // same kind.
        val source = when (kind) {
            0 -> {
                val buf = any as ByteBuffer
                ImageDecoder.createSource(buf)
            }

            else -> {
                val inp = any as InputStream
                // The stream is read into a ByteBuffer before ImageDecoder.createSource receives
                // it.
                ImageDecoder.createSource(ByteBufferUtil.fromStream(inp))
            }
        }
        return AnimatedImageDecoder.decode(source, width, height, opt)
    }

}
