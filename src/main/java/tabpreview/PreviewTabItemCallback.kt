package tabpreview

import tabs.TabItem

/** What a tab of the tab preview does when tapped or closed. */
interface PreviewTabItemCallback {
    /** Makes [tab] the current tab and leaves the preview. */
    fun onTabSelected(tab: TabItem)

    /** Closes [tab]; the last tab closed leaves one empty tab. */
    fun onTabClosed(tab: TabItem)
}
