package app.browser

/** What a tab's web view tells the tab about its page. */
interface WebViewCallback {
    fun onPageStarted(url: String)

    fun onPageFinished(url: String)

    fun onReceivedTitle(title: String?)

    fun onProgressChanged(progress: Int)
}
