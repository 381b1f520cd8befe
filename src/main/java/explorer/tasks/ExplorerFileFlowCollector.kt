/*
 * Passes every file-state value to FileFlowHandler, dropping an unfinished handler run when the
 * next value arrives.
 */
package explorer.tasks

import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ExplorerFileFlowCollector(private val activity: StorageExplorerActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        activity.explorerViewModel().fileStateFlow.collectLatest(FileFlowHandler(activity, null))
    }
}
