package clicks

import android.view.View
import explorer.tasks.ExplorerAdapterCallback
import storage.StorageItem

/** A row's long press, by [kind]: 3 reports [item] to the folder browser's callback. */
class LongClickListener(private val kind: Int, private val callback: Any, private val item: Any) : View.OnLongClickListener {
    /**
     * Other kinds return false, leaving the press to the view's default handling.
     */
    override fun onLongClick(view: View): Boolean = when (kind) {
        3 -> {
            (callback as ExplorerAdapterCallback).onItemLongClick(item as StorageItem)
            // true consumes the press, so no ordinary click follows it.
            true
        }
        else -> false
    }
}
