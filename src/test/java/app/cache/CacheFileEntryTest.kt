/*
 * Checks CacheFileEntry's lifecycle. It is built from an okio source and a provider of the cache
 * directory. materialize writes the source to a temp file there once and returns the same path on
 * later calls, and openSource reads those bytes back. close deletes the file, after which both
 * methods throw IllegalStateException. A provider that returns a regular file instead of a
 * directory makes materialize throw.
 */
package app.cache

import java.io.File
import java.nio.file.Files
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheFileEntryTest {
    /**
     * A fresh temporary directory for each test instance, so one test's files never meet
     * another's.
     */
    private val dir: File = Files.createTempDirectory("cache").toFile()

    @Test
    fun materializeMovesTheSourceIntoATempFileThatCloseDeletes() {
        val entry = CacheFileEntry(Buffer().writeUtf8("image bytes"), { dir }, null)

        val path = entry.materialize()
        // The same Path object, not just an equal one: the first call's file is reused.
        assertSame(path, entry.materialize())
        assertEquals("image bytes", path.toFile().readText())
        assertEquals("image bytes", entry.openSource().readUtf8())

        entry.close()
        assertFalse(path.toFile().exists())
        assertThrows(IllegalStateException::class.java) { entry.openSource() }
        assertThrows(IllegalStateException::class.java) { entry.materialize() }
    }

    @Test
    fun theCacheDirectoryMustBeADirectory() {
        val notADir = File(dir, "file").apply { writeText("") }
        val entry = CacheFileEntry(Buffer().writeUtf8("x"), { notADir }, null)
        assertThrows(IllegalStateException::class.java) { entry.materialize() }
    }
}
