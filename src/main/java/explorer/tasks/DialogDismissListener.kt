package explorer.tasks

import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlin.coroutines.Continuation

/**
 * Switches the rows' check boxes with the selection mode; leaving it unchecks every row.
 * [completion] is the suspend lambda's own argument.
 */
class DialogDismissListener(private val activity: StorageExplorerActivity, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(selectionMode: Any?) {
        val adapter = activity.adapter
        // Anything but a Boolean true, null included, leaves selection mode.
        adapter.isSelectionMode = selectionMode == true
        if (!adapter.isSelectionMode) adapter.selectedItems.clear()
        // Payload 1 rebinds every row, so the check boxes follow the mode.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }
}
