package model

/** The home screen's statistics: one [StorageCategory] per row, and the storage's used/total bytes. */
data class StorageStatistics(
    @JvmField val categories: List<StorageCategory>,
    @JvmField val used: Long,
    @JvmField val total: Long
) {
    companion object {
        /**
         * No rows and zero used and total bytes, for when nothing is known.
         */
        @JvmField val EMPTY = StorageStatistics(emptyList(), 0L, 0L)
    }
}
