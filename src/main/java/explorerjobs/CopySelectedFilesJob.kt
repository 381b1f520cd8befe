package explorerjobs

import android.content.Context
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import files.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Coroutine body that copies the selected files (folders with their content) into [targetFile],
 * never over an existing file; then it clears the selection, runs [onComplete] and tells [callback]
 * whether every copy succeeded. [completion] is the suspend lambda's own argument.
 */
class CopySelectedFilesJob(
    private val callback: (Boolean) -> Unit,
    private val viewModel: EditModeViewModel,
    private val context: Context,
    private val targetFile: File,
    private val onComplete: () -> Unit,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val items = viewModel.selectedState.value as Set<FileItem>
        // Only the file work runs on the IO dispatcher; clearing and the callbacks stay on the
        // caller's context.
        val success = withContext(Dispatchers.IO) {
            // map runs before all, so every file is tried after a failure. Without overwrite,
            // copyRecursively throws on an existing target, and runCatching turns that into false.
            items.map { item ->
                runCatching { File(item.path).copyRecursively(File(targetFile, item.name)) }.getOrDefault(false)
            }.all { it }
        }
        // An empty selection copies nothing and reports true.
        viewModel.clearSelection()
        onComplete()
        callback(success)
    }
}
