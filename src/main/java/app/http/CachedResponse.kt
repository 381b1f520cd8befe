package app.http

import okhttp3.Headers

/** A response read back from the disk cache; its content type and cache control come from [headers]. */
internal class CachedResponse(val headers: Headers)
