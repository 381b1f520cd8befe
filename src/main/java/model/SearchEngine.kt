package model

/** A search engine offered for choice: its id (1 to 6), its name, and whether it is the current one. */
data class SearchEngine(@JvmField val id: Int, @JvmField val name: String, @JvmField val selected: Boolean)
