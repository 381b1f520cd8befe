package app.explorer.files

import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Forwards the selection count of the edit mode view model to the fragment.
 */
internal suspend fun CoroutineScope.EditModeCollector(fragment: ApplicationFilesFragment) {
    val selectionCountFlow = fragment.editModeViewModel.selectionCountFlow
    // collectLatest cancels the previous block when a new count arrives, so only the latest count
    // finishes handling.
    selectionCountFlow.collectLatest(EditModeBlock(fragment))
}
