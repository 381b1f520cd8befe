package com.mivovex.android.rocketbrowser.ui.favorites

import android.content.Context
import android.content.Intent

/** Opens the favourites screen on its page [page] (0 favourites, 1 history). */
object FavoritesNavigator {
    /**
     * Lets Java call FavoritesNavigator.open directly, without INSTANCE.
     */
    @JvmStatic
    fun open(page: Int, context: Context) {
        context.startActivity(Intent(context, FavoritesActivity::class.java).putExtra(FavoritesActivity.EXTRA_PAGE, page))
    }
}
