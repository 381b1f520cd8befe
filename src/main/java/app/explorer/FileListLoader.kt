/*
 * Gets the visible files from the single-type file screen's view model and hands them, with the
 * given layout, to the shared image preview state to bind.
 */
package app.explorer

import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import files.FileItem as ListLayout

class FileListLoader(
    private val hostActivity: SingleTypeFilesActivity,
    private val layout: ListLayout,
) {

    suspend fun load() {
        val previewState = ImagePreviewActivity.previewState
         // Inside apply, the this passed to bindFileList is the host activity.
         hostActivity.apply {
            val fileArray = viewModel.loadVisibleFiles()
            previewState.bindFileList(this, fileArray, layout)
        }
    }
}
