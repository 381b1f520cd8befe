package explorerjobs

import callbacks.AdapterCallback
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import item.FileEntryItem
import item.FileItem

/**
 * The editable screens' list listener: a tap goes to the screen, a long press starts edit mode with
 * the row selected, and check changes select or unselect in the screen's edit-mode state.
 */
class ExplorerListener(private val activity: BaseExplorerEditableActivity<*>) : AdapterCallback {
    override fun onItemClicked(data: FileItem) {
        // Rows that are not FileEntryItem are ignored by all three callbacks.
        if (data is FileEntryItem) activity.onItemClicked(data.getEntry())
    }

    override fun onItemToggled(item: FileItem) {
        // A long press only adds; the selection becoming non-empty is what turns edit mode on.
        if (item is FileEntryItem) activity.getEditModeViewModel().addToSelection(item.getEntry())
    }

    override fun onItemSelectionChanged(item: FileItem, selected: Boolean) {
        if (item !is FileEntryItem) return
        // Duplicate adds and removals of unselected files are left to the view model.
        if (selected) {
            activity.getEditModeViewModel().addToSelection(item.getEntry())
        } else {
            activity.getEditModeViewModel().removeFromSelection(item.getEntry())
        }
    }
}
