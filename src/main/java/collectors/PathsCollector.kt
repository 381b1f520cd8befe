package collectors

import android.os.Environment
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import kotlin.coroutines.Continuation
import storage.StorageItem
import java.io.File

/**
 * The folder browser's loader: lists the folder at the given path (the storage root when it is
 * null or empty), hidden entries left out, folders first, each group by name.
 * [arity] and [completion] are the suspend lambda's own arguments.
 */
class PathsCollector(
    arity: Int,
    private val viewModel: StorageExplorerViewModel,
    completion: Continuation<*>?
) : suspend (Any?) -> Any? {
    override suspend fun invoke(path: Any?): Any? {
        val dir = (path as? String)?.takeIf { it.isNotEmpty() }?.let(::File) ?: Environment.getExternalStorageDirectory()
        // listFiles gives null for a missing, unreadable or non-folder path, which lists as empty.
        // Sorting on !isDirectory puts folders (false) first; lowercased names keep case from
        // splitting the order.
        return dir.listFiles().orEmpty().filter { !it.name.startsWith(".") }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            .map(StorageItem::of)
    }
}
