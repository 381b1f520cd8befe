package explorer.tasks

import android.view.View
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlin.coroutines.Continuation

/**
 * Shows the folder list when storage access is granted and the notice when it is not.
 * [completion] is the suspend lambda's own argument.
 */
class CheckFlowHandler(private val activity: StorageExplorerActivity, completion: Continuation<*>?) : suspend (Boolean?) -> Unit {
    override suspend fun invoke(granted: Boolean?) {
        // Null means not yet known, so the views stay as they are.
        if (granted == null) return
        // INVISIBLE keeps the list's space in the layout, while the notice uses GONE.
        activity.screen.recyclerView.visibility = if (granted) View.VISIBLE else View.INVISIBLE
        activity.screen.textEmpty.visibility = if (granted) View.GONE else View.VISIBLE
    }
}
