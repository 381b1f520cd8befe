package sort

import files.FileItem

/** What a file list is sorted by. */
enum class SortField { Name, Size, LastModified }

enum class SortDirection { ASC, DESC }

/** A file list's order: [field] in [direction]. */
data class SortOption(val field: SortField, val direction: SortDirection) {
    /** Orders file items by this option. */
    val comparator: Comparator<FileItem>
        get() {
            val ascending: Comparator<FileItem> = when (this.field) {
                SortField.Name -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
                SortField.Size -> compareBy { it.size }
                SortField.LastModified -> compareBy { it.date }
            }
            return if (direction == SortDirection.DESC) ascending.reversed() else ascending
        }

    companion object {
        /** Newest first. */
        @JvmField val DEFAULT = SortOption(SortField.LastModified, SortDirection.DESC)
    }
}
