package app.explorer.files

import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import datastore.FlowMapper as MappedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import media.SortOrder

/**
 * Reloads the files of the fragment's type on every sort order change and hands them to the fragment.
 */
internal suspend fun CoroutineScope.ApplicationFilesCollector(fragment: ApplicationFilesFragment) {
    val viewModel: ApplicationFilesViewModel = fragment.viewModel
    val type: Int = fragment.type
    // transformLatest cancels a load that is still running when a new sort order arrives, so an
    // older list is never emitted after a newer one. flowOn runs that loading on Dispatchers.IO instead of
    // the collector's context.
    MappedFlow(viewModel.sortOrder.transformLatest<SortOrder, Any?> { sortOrder -> AppFileLoader(this, sortOrder, type, viewModel) }.flowOn(Dispatchers.IO), 18)
        .collectLatest(ApplicationFilesBlock(fragment))
}
