package callback

import entity.Favorite

/** What the favourites rows report to their screen: a row's checkbox changed in edit mode. */
interface FavoritesAdapterCallback {
    /**
     * checked carries the box's new state, true or false.
     */
    fun onItemChecked(item: Favorite, checked: Boolean)
}
