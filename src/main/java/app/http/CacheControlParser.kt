/*
 * Parses the cached response's headers into OkHttp cache directives whenever it is invoked.
 */
package app.http

import okhttp3.CacheControl

internal class CacheControlParser(
    private val response: CachedResponse
) : () -> CacheControl {
    override fun invoke(): CacheControl = CacheControl.parse(response.headers)
}
