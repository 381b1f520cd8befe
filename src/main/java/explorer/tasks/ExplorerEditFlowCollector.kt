/*
 * Feeds each edit-state value to a dialog handler. collectLatest cancels the handler for the
 * previous value when a newer one is emitted.
 */
package explorer.tasks

import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ExplorerEditFlowCollector(private val activity: StorageExplorerActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        activity.explorerViewModel().editStateFlow
            .collectLatest(
                DialogDismissListener(activity, null)
            )
    }
}
