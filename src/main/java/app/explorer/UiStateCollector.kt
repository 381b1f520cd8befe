package app.explorer

import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import files.FileItem
import kotlinx.coroutines.flow.FlowCollector

/** Shows each list of the single-type screen's view model. */
class UiStateCollector(private val activity: SingleTypeFilesActivity) : FlowCollector<List<FileItem>> {
    /**
     * Every emission is handed over whole, empty lists included.
     */
    override suspend fun emit(value: List<FileItem>) = activity.adapter.submitList(value)
}
