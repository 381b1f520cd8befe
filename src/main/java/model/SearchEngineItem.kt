package model

/** A search engine offered for choice: its icon number, its title, and whether it is the current one. */
data class SearchEngineItem(
    @JvmField val selected: Boolean,
    @JvmField val iconId: Int,
    @JvmField val title: String,
)
