package media

/** The application-files screen's name for a file list's sort order. */
typealias SortOrder = sort.SortOption
