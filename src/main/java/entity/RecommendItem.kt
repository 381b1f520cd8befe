package entity

/** A search the search page recommends. */
data class RecommendItem(@JvmField val id: Int, @JvmField val keywords: String)
