/*
 * Checks that the cached-response parsers read the Content-Type and Cache-Control headers, and
 * that a missing or malformed content type gives null.
 */
package app.http

import okhttp3.Headers.Companion.headersOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CachedResponseParsersTest {
    @Test
    fun contentTypeAndCacheControlComeFromTheHeaders() {
        val response = CachedResponse(headersOf("Content-Type", "image/png; charset=utf-8", "Cache-Control", "no-cache, max-age=60"))

        val type = ContentTypeParser(response)()!!
        assertEquals("image/png", "${type.type}/${type.subtype}")
        // The charset comes from the same header; its name is lowercased before comparing.
        assertEquals("utf-8", type.charset()!!.name().lowercase())
        val cacheControl = CacheControlParser(response)()
        assertTrue(cacheControl.noCache)
        assertEquals(60, cacheControl.maxAgeSeconds)
    }

    @Test
    fun missingOrInvalidContentTypeGivesNull() {
        assertNull(ContentTypeParser(CachedResponse(headersOf()))())
        assertNull(ContentTypeParser(CachedResponse(headersOf("Content-Type", "not a type")))())
        // With no Cache-Control header, max-age comes back as -1, the value OkHttp's CacheControl
        // uses for an absent directive.
        assertEquals(-1, CacheControlParser(CachedResponse(headersOf()))().maxAgeSeconds)
    }
}
