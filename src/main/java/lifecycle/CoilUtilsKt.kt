/*
 * Helpers for image loading: bitmap configs chosen by API level, an empty header set, quiet
 * closing, MIME type lookup from a URL, a per-view request manager, cache directory setup and
 * mapping a dimension to a pixel size. The functions do not depend on each other. Only
 * requestManager keeps state, which it stores in a view tag so that repeated calls on one view
 * share a single manager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import com.csyzmkj.csbrowser.R
import java.io.Closeable
import java.io.File
import okhttp3.Headers
import coil.request.ViewTargetRequestManager as RequestManager
import coil.size.Dimension
import coil.size.Dimension.Pixels as PixelDimension
import coil.size.Scale as ScaleMode

/**
 * On API 26 and above RGBA_F16 is also listed; older devices get only ARGB_8888.
 */
@JvmField
internal val bitmapConfigs: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}

@JvmField
internal val DefaultBitmapConfig: Bitmap.Config = if (Build.VERSION.SDK_INT >= 26) {
    Bitmap.Config.HARDWARE
} else {
    Bitmap.Config.ARGB_8888
}

@JvmField
internal val emptyHeaders: Headers = Headers.Builder().build()

internal fun Closeable.closeQuietly() {
    // Runtime exceptions are rethrown so programming errors still surface; only checked exceptions
    // from close() are swallowed.
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {}
}

internal fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null

    // Strip fragment and query, then take the extension of the last path segment.
    val extension = url
        .substringBeforeLast('#')
        .substringBeforeLast('?')
        .substringAfterLast('/')
        .substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

internal fun View.requestManager(): RequestManager {
    // This first read takes no lock; the tag is read again inside synchronized(this) so that two
    // threads racing here cannot each create and register a manager.
    var requestManager = this.getTag(R.id.coil_request_manager) as? RequestManager

    if (requestManager == null) {
        requestManager = synchronized(this) {
            this.getTag(R.id.coil_request_manager) as? RequestManager
                ?: RequestManager(this).also {
                    // Create a new request manager.
                    addOnAttachStateChangeListener(it)
                    // The manager is registered as an attach-state listener before it is stored,
                    // so it hears attach and detach for as long as the view holds it.
                    setTag(R.id.coil_request_manager, it)
                }
        }
    }

    return requestManager
}

/**
 * Return the cache directory for this context, making sure it exists.
 */
internal fun cacheDirectory(context: Context): File {
    // Throws IllegalStateException with this message if the context has no cache dir.
    val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
    // The result of mkdirs is ignored; it is false when the directory already exists.
    cacheDir.mkdirs()
    return cacheDir
}

/** Return the pixel size, or [Int.MIN_VALUE] / [Int.MAX_VALUE] for an undefined size depending on [scale]. */
internal fun Dimension.toSizeOrNull(scale: ScaleMode): Int = if (this is PixelDimension) {
    px
} else {
    when (scale) {
        ScaleMode.FILL -> Int.MIN_VALUE
        ScaleMode.FIT -> Int.MAX_VALUE
    }
}
