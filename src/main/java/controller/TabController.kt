package controller

/** What the tab preview asks of the screen that hosts the tabs. */
interface TabController {
    /** Opens [url] in a new tab (an empty URL opens the home page). */
    fun navigateTo(url: String)

    /**
     * Asks the host screen to show the tab preview.
     */
    fun showTabPreview()
}
