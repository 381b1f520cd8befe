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
            // Names compare ignoring case, so "apple" sorts before "Banana".
            val ascending: Comparator<FileItem> = when (this.field) {
                SortField.Name -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
                SortField.Size -> compareBy { it.size }
                SortField.LastModified -> compareBy { it.date }
            }
            return if (direction == SortDirection.DESC) ascending.reversed() else ascending
        }

    /** The ORDER BY form, as queries take it: a MediaStore column and the direction. */
    override fun toString(): String = "${COLUMNS.getValue(this.field)} $direction"

    companion object {
        /** Newest first. */
        @JvmField val DEFAULT = SortOption(SortField.LastModified, SortDirection.DESC)

        private val COLUMNS = mapOf(
            SortField.Name to "_display_name", SortField.Size to "_size", SortField.LastModified to "date_modified"
        )

        /** The option of an ORDER BY form written by [toString]. */
        fun parse(orderBy: String): SortOption {
            // Expects exactly one space between column and direction. A single word throws
            // IndexOutOfBoundsException, and a double space leaves an empty direction that valueOf
            // rejects.
            val (column, direction) = orderBy.trim().split(" ")
            // An unknown column throws NoSuchElementException; the direction must be ASC or DESC
            // in that case.
            return SortOption(COLUMNS.entries.first { it.value == column }.key, SortDirection.valueOf(direction))
        }
    }
}
