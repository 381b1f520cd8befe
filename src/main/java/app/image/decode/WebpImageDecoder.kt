package app.image.decode

import android.graphics.ImageDecoder
import c0.i_2
import c0.n_2
import c0.p_2
import com.bumptech.glide.load.ImageHeaderParser
import e0.k0_2
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.jvm.internal.k_2

/**
 * Decodes animated WebP images with [ImageDecoder]; [kind] 0 reads a [ByteBuffer], any other value an [InputStream].
 */
class WebpImageDecoder(
    @JvmField val kind: Int,
    @JvmField val target: i_2
) : p_2 {
    /**
     * Only ANIMATED_WEBP is accepted, so still WebP and every other format are declined by this
     * decoder.
     */
    @Throws(IOException::class)
    override fun a(any: Any, opt: n_2): Boolean {
        // The cast must match kind: kind 0 expects a ByteBuffer and any other kind an InputStream,
        // otherwise a ClassCastException is thrown.
        val imageType = when (kind) {
            0 -> {
                val buf = any as ByteBuffer
                k_2.B(target.c, buf)
            }

            else -> {
                val ins = any as InputStream
                k_2.A(target.b_3, ins, target.c)
            }
        }

        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
    }

    @Throws(IOException::class)
    override fun b(any: Any, width: Int, height: Int, opt: n_2): k0_2 {
        // The same kind-to-type rule as in a applies here, so both methods must be built with the
        // same kind.
        val source = when (kind) {
            0 -> {
                val buf = any as ByteBuffer
                ImageDecoder.createSource(buf)
            }

            else -> {
                val inp = any as InputStream
                // The stream is passed through w0.b.b before ImageDecoder.createSource receives
                // it.
                ImageDecoder.createSource(w0.b.b(inp))
            }
        }
        return i_2.r(source, width, height, opt)
    }

}
