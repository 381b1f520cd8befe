package explorerjobs

import android.view.View
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation

/**
 * Follows the screen's selection: a non-empty selection is edit mode, which shows the edit bars
 * with the count; every change reaches `onSelectionChanged`, every switch `onEditModeChanged`.
 * [completion] is the suspend lambda's own argument.
 */
class EditModeObserverJob(
    private val activity: BaseExplorerEditableActivity<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Starts false, so an empty first selection neither shows the bars nor calls
        // onEditModeChanged.
        var editMode = false
        // A StateFlow's collect never completes, so this runs until the job is cancelled.
        @Suppress("UNCHECKED_CAST")
        (activity.getEditModeViewModel().selectedItemsFlow as StateFlow<Set<files.FileItem>>).collect { selection ->
            val nowEditing = selection.isNotEmpty()
            // The count updates on every emission, even while the bars are hidden.
            activity.topBinding.textSelectedCount.text = "已选择${selection.size}项"
            // Visibility and onEditModeChanged change only on a switch, not on every change of
            // count.
            if (nowEditing != editMode) {
                editMode = nowEditing
                val visibility = if (editMode) View.VISIBLE else View.GONE
                activity.topBinding.root.visibility = visibility
                activity.bottomBinding.root.visibility = visibility
                activity.onEditModeChanged(editMode)
            }
            // Runs last, once the bars match the selection.
            activity.onSelectionChanged(selection)
        }
    }
}
