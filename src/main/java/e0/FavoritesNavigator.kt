package e0

import android.content.Context
import android.content.Intent
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity

/** Opens the favourites screen on its page [page] (0 favourites, 1 history). */
object FavoritesNavigator {
    @JvmStatic
    fun open(page: Int, context: Context) {
        context.startActivity(Intent(context, FavoritesActivity::class.java).putExtra(FavoritesActivity.EXTRA_PAGE, page))
    }
}
