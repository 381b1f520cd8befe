package files

import com.hncj.android.filemanager.repository.FileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sort.SortOption

/** Loads the files of one [kind] (in the bucket [bucket] if given) from [source], in a sort order. */
class LazyFlowHolder(private val source: FileRepository, private val kind: Int, private val bucket: String?) {
    /**
     * A cold flow that lists the files again on each collection, with one emission that may be
     * null.
     */
    fun load(option: SortOption): Flow<List<FileItem>?> = flow { emit(source.list(kind, bucket, option)) }
}
