package app.explorer.files

import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import files.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** While the tab lives: its files, the edit mode and the selection, each from its own collector. */
class LifecycleBlock(private val fragment: ApplicationFilesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { ApplicationFilesCollector(fragment) }
        scope.launch { EditModeCollector(fragment) }
        scope.launch { SelectionCollector(fragment) }
    }
}

/** Shows the tab's files. */
class ApplicationFilesBlock(private val fragment: ApplicationFilesFragment) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(files: Any?) = fragment.adapter.submitList(files as List<FileItem>)
}

/** A selection of one or more files is edit mode: the rows show their check boxes. */
class EditModeBlock(private val fragment: ApplicationFilesFragment) : suspend (Any?) -> Unit {
    /**
     * 0 or less leaves edit mode, and 1 or more enters it; count must be an Int, or the cast
     * throws.
     */
    override suspend fun invoke(count: Any?) =
        if ((count as Int) > 0) fragment.adapter.enterEditMode() else fragment.adapter.exitEditMode()
}

/** Checks the selected rows. */
class SelectedItemsBlock(private val fragment: ApplicationFilesFragment) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(selection: Any?) = fragment.adapter.setCheckedIds(selection as Set<FileItem>)
}
