package item

/** A file list row that stands for one file, its [getEntry]. */
interface FileEntryItem : FileItem {
    /**
     * files.FileItem returns itself, so the entry names the row's file.
     */
    fun getEntry(): files.FileItem
}
