/*
 * Collects the permission checker's flow for as long as the calling coroutine runs, cancelling an
 * unfinished handler call whenever a new value arrives.
 */
package explorer.tasks

import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ExplorerCheckFlowCollector(private val activity: StorageExplorerActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        activity.permissionChecker().checkFlow.collectLatest(CheckFlowHandler(activity, null))
    }
}
