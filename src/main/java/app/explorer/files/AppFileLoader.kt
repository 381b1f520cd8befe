/*
 * Loads one category of files from the view model's directories, sorted by the given order, and
 * emits the whole list as a single value into the caller's flow. The view model supplies both the
 * storage service and the directories. Only the image category also replaces the view model's
 * imageFiles with the result.
 */
package app.explorer.files

import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import media.MediaQuery
import media.SortOrder

/**
 * Queries the files of the given type inside the view model's directories and emits them.
 * The list for type 1 is also kept in the view model.
 */
internal suspend fun AppFileLoader(
    collector: FlowCollector<Any?>,
    sortOrder: SortOrder,
    type: Int,
    viewModel: ApplicationFilesViewModel
) {
    val storage = ApplicationFilesViewModel.getService(viewModel)

    // Types 0 to 4 pick a specific category, and any other value queries OTHER.
    val files = when (type) {
        0 -> storage.query(MediaQuery.build(MediaQuery.ALL, *viewModel.dirs), sortOrder.toString())
        1 -> {
            val list = storage.query(MediaQuery.build(MediaQuery.IMAGE, *viewModel.dirs), sortOrder.toString())
            // Clearing before adding leaves imageFiles holding exactly the latest query's list
            // instead of piling up earlier loads.
            viewModel.imageFiles.clear()
            viewModel.imageFiles.addAll(list)
            list
        }
        2 -> storage.query(MediaQuery.build(MediaQuery.VIDEO, *viewModel.dirs), sortOrder.toString())
        3 -> storage.query(MediaQuery.build(MediaQuery.AUDIO, *viewModel.dirs), sortOrder.toString())
        4 -> storage.query(MediaQuery.build(MediaQuery.documents(), *viewModel.dirs), sortOrder.toString())
        else -> storage.query(MediaQuery.build(MediaQuery.OTHER, *viewModel.dirs), sortOrder.toString())
    }
    collector.emitAll(flowOf(files))
}
