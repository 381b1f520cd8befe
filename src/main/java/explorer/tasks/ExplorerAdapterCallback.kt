package explorer.tasks

import storage.StorageItem

/** What the folder browser's rows report: a tap, a long press, a check change in selection mode. */
interface ExplorerAdapterCallback {
    fun onItemClick(item: StorageItem)

    fun onItemLongClick(item: StorageItem)

    /**
     * Sent only in selection mode; checked is the box's new state.
     */
    fun onItemChecked(item: StorageItem, checked: Boolean)
}
