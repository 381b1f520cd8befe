/*
 * Parses the cached response's Content-Type header into a media type, giving null when the header
 * is missing or malformed.
 */
package app.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal class ContentTypeParser(
    private val response: CachedResponse
) : () -> MediaType? {
    override fun invoke(): MediaType? = response.headers["Content-Type"]?.toMediaTypeOrNull()
}
