/*
 * Moves the auto-scroll loop onto the IO dispatcher, so start() suspends for as long as
 * AutoScrollLoop.scroll keeps running and does not return while it loops.
 */
package app.browser.actions

import androidx.viewpager2.widget.ViewPager2
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoScrollStarter(
    private val pager: ViewPager2?,
    private val items: ArrayList<ShortCutEntry>
) {
    suspend fun start() {
        withContext(Dispatchers.IO) {
            AutoScrollLoop(pager, items).scroll()
        }
    }
}
