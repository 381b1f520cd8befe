/*
 * Backs an image with either an open buffered source or a temp file in a cache directory.
 * materialize copies the pending source into a new temp file once, then drops the source and the
 * directory provider. openSource returns the current source or reopens that file. close closes the
 * source and deletes the file. All three are synchronized on the instance, and once closed,
 * materialize and openSource fail their check.
 */
package app.cache

import coil.decode.ImageSource
import lifecycle.closeQuietly
import java.io.File
import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

class CacheFileEntry(var source: BufferedSource?, cacheDirectory: (() -> File)?, private val config: ImageSource.Metadata?) : CacheSource() {
    var file: Path? = null

    var cacheDirectory: (() -> File)? = cacheDirectory

    var closed = false

    @Synchronized
    override fun materialize(): Path {
        check(!closed) { "closed" }
        file?.let { return it }
        val directory = cacheDirectory!!.invoke()
        check(directory.isDirectory) { "cacheDirectory must be a directory." }

        // Copy the pending source into a temp file; afterwards the file is the only backing store.
        val filePath = File.createTempFile("tmp", null, directory).toOkioPath()
        FileSystem.SYSTEM.sink(filePath, false).buffer().use { it.writeAll(source!!) }

        source = null
        file = filePath
        cacheDirectory = null
        return filePath
    }

    @Synchronized
    override fun openSource(): BufferedSource {
        check(!closed) { "closed" }
        source?.let { return it }

        // Reached after materialize has cleared source; the reopened reader is stored in source,
        // so later calls return the same reader until close.
        val buffer = FileSystem.SYSTEM.source(file!!).buffer()
        source = buffer
        return buffer
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        closed = true
        source?.closeQuietly()
        file?.let { FileSystem.SYSTEM.delete(it) }
    }

    override fun getConfig(): ImageSource.Metadata? = config
}
