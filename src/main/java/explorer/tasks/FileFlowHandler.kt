package explorer.tasks

import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import storage.StorageItem
import kotlin.coroutines.Continuation

/** Shows the rows of the folder on show. [completion] is the suspend lambda's own argument. */
class FileFlowHandler(private val activity: StorageExplorerActivity, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(items: Any?) {
        // The flow must emit a List of StorageItem; anything else, null included, throws on this
        // cast.
        @Suppress("UNCHECKED_CAST")
        activity.adapter.submitList(items as List<StorageItem>)
    }
}
