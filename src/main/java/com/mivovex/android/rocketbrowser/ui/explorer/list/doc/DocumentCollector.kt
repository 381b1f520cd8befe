package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.fragment.app.Fragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shows the documents of the page's type, and the screen's selection: a non-empty selection puts
 * the list in edit mode with those rows checked.
 */
internal suspend fun DocumentFilesFragment.DocumentCollector() = coroutineScope {
    launch {
        viewModel.uiState.collect { files ->
            adapter.submitList(files.filter { File(it.path).extension.lowercase() in documentType.extensions })
        }
    }
    launch {
        // This tracks what the adapter was last told, so enterEditMode and exitEditMode fire only
        // when the selection turns empty or non-empty. They don't fire on every change.
        var editMode = false
        @Suppress("UNCHECKED_CAST")
        (editModeViewModel.selectedItemsFlow as StateFlow<Set<files.FileItem>>).collect { selection ->
            if (selection.isNotEmpty() != editMode) {
                editMode = selection.isNotEmpty()
                if (editMode) adapter.enterEditMode() else adapter.exitEditMode()
            }
            // The checked rows follow every selection, including changes that keep the mode.
            adapter.setCheckedIds(selection)
        }
    }
}

/** [dp] in pixels on this fragment's screen. */
internal fun Fragment.dpToPx(dp: Int): Int = com.mivovex.android.rocketbrowser.ui.explorer.list.single.dpToPx(dp, requireContext())
