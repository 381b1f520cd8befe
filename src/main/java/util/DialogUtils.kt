package util

import android.content.Context
import android.content.Intent
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import files.FileItem

/** The image preview's launcher (`ImagePreviewActivity.previewState`). */
class DialogUtils {
    /** Opens the preview over [files] at [current]; the preview reads both from its statics. */
    fun bindFileList(context: Context, files: List<*>, current: FileItem) {
        // The old list is cleared, not appended to. Both statics are set before startActivity,
        // since the preview reads them.
        ImagePreviewActivity.previewItems.run { clear(); addAll(files) }
        ImagePreviewActivity.currentItem = current
        context.startActivity(Intent(context, ImagePreviewActivity::class.java))
    }
}
