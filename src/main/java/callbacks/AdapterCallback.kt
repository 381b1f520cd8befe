package callbacks

import item.FileItem

/** What the file list adapters report of their rows. */
interface AdapterCallback {
    /** A row was tapped outside edit mode. */
    fun onItemClicked(data: FileItem)

    /** A row was long-pressed outside edit mode: edit mode starts with it selected. */
    fun onItemToggled(item: FileItem)

    /** A row's check box changed in edit mode. */
    fun onItemSelectionChanged(item: FileItem, selected: Boolean)
}
