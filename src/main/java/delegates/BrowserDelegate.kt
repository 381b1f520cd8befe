package delegates

/** The activity that hosts the search page: the browser, which the page's searches are sent to. */
interface BrowserDelegate
