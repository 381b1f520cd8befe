package app.browser

/** The tab that shows a page view: told when its page has loaded and when back/forward change. */
interface WebViewCallback {
    /** The page at [url] has finished loading. */
    fun onPageLoaded(url: String)

    /** After a load or an error: whether the page view can now go back or forward. */
    fun onNavigationChanged(canGoBack: Boolean, canGoForward: Boolean)
}
