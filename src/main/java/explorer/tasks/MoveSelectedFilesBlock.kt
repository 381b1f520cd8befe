package explorer.tasks

import android.content.Context
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import files.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The move itself, run on the IO dispatcher: each selected file goes into [targetFile] (renamed,
 * or copied and deleted across volumes), never over an existing file; a failure sets [success] to
 * false. Then the selection is cleared and [onComplete] runs on the main thread.
 * [completion] is the suspend lambda's own argument.
 */
class MoveSelectedFilesBlock(
    private val context: Context,
    private val viewModel: EditModeViewModel,
    private val targetFile: File,
    completion: Continuation<*>?,
    private val onComplete: () -> Unit,
    private val success: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val items = viewModel.selectedState.value as Set<FileItem>
        for (item in items) {
            val source = File(item.path)
            val target = File(targetFile, item.name)
            // The exists check leaves an existing target untouched. renameTo fails across volumes,
            // so copy-then-delete follows, and a thrown error counts as false. A copy that
            // succeeds with a failed delete counts as failed, and the copy stays in the target.
            val moved = !target.exists() && (source.renameTo(target) ||
                runCatching { source.copyRecursively(target) && source.deleteRecursively() }.getOrDefault(false))
            // Once false it stays false, and the remaining files are still moved.
            if (!moved) success.element = false
        }
        // The selection and onComplete touch the UI, so they run on the main thread.
        withContext(Dispatchers.Main) {
            viewModel.clearSelection()
            onComplete()
        }
    }
}
