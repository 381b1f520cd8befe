/*
 * Loads the file list through the view model, then binds it and the chosen item to
 * ImagePreviewActivity's shared preview state for this activity.
 */
package app.ui.media

import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity

internal suspend fun MediaFileActivity.loadList(
    item: files.FileItem
) {
    val vm = viewModel
    val files = vm
        .loadFiles()
    ImagePreviewActivity.previewState.bindFileList(
        this,
        files,
        item
    )
}
