package settings

/**
 * The browser's settings as one value: dark-mode choice (0 light, 1 dark, 2 the system's), no-image mode, text
 * zoom in percent, the user agent sent (null: the web view's own), the search engine's index, and
 * the privacy and fullscreen modes.
 */
data class SessionState(
    @JvmField val darkMode: Int,
    @JvmField val noImage: Boolean,
    @JvmField val textZoom: Int,
    @JvmField val userAgent: String?,
    @JvmField val searchEngine: Int,
    @JvmField val privacyMode: Boolean,
    @JvmField val fullscreen: Boolean,
)
