/*
 * Loads the document files through a lazy holder and exposes them as a list. The sort option and
 * the refresh counter are combined, so a change in either starts a new load. The loading runs on
 * the IO dispatcher, and a null result is shown as an empty list.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.lifecycle.ViewModel
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.createLazyFlowHolder
import files.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import sort.SortDirection
import sort.SortField
import sort.SortOption

/** The document files of the storage, newest first, reloaded when [refreshTrigger] changes. */
class DocumentFilesViewModel : ViewModel(), KoinComponent {
    val lazyFlowHolder by lazy { createLazyFlowHolder(FileRepository.KIND_DOCUMENT) }

    /**
     * Private and never written in this class, so the order stays last-modified, newest first.
     */
    private val sortState = MutableStateFlow(SortOption(field = SortField.LastModified, direction = SortDirection.DESC))

    val refreshTrigger = MutableStateFlow(0)

    /**
     * The counter's value is ignored; only its change matters, so going from 0 to 1 reruns load
     * with the same sort. flatMapLatest cancels any load still running when a new one starts.
     */
    val files: Flow<List<FileItem>?> = combine(sortState, refreshTrigger) { sortOption, _ -> sortOption }
        .flatMapLatest { sortOption -> lazyFlowHolder.load(sortOption) }

    /** The documents as the list shows them. */
    val uiState = files.flowOn(Dispatchers.IO).map { it.orEmpty() }
}
