package listener

import entity.LinkInfo

/** What the history rows report to their screen: a row's checkbox changed in edit mode. */
interface HistoryItemListener {
    /**
     * checked is the box's state after the change.
     */
    fun onItemChecked(item: LinkInfo, checked: Boolean)
}
