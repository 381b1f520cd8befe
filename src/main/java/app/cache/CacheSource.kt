package app.cache

import coil.decode.ImageSource
import java.io.Closeable
import okio.BufferedSource
import okio.Path

/** Image data that can be read as a source or materialized into a file; closing it frees both. */
abstract class CacheSource : Closeable {
    abstract fun materialize(): Path

    abstract fun openSource(): BufferedSource

    /**
     * null means there is no metadata, and callers must handle that.
     */
    abstract fun getConfig(): ImageSource.Metadata?
}
