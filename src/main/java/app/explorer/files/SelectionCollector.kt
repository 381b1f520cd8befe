package app.explorer.files

import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Forwards the selected items of the edit mode view model to the fragment.
 */
internal suspend fun CoroutineScope.SelectionCollector(fragment: ApplicationFilesFragment) {
    val selectedItemsFlow = fragment.editModeViewModel.selectedItemsFlow
    // collectLatest cancels handling of an older selection when a newer one arrives.
    selectedItemsFlow.collectLatest(SelectedItemsBlock(fragment))
}
