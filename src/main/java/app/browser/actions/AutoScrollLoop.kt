/*
 * Runs an endless page-advance loop: each pass waits, picks the next index from the pager's
 * current item and the entry count, then switches to the main dispatcher to move the pager.
 */
package app.browser.actions

import androidx.viewpager2.widget.ViewPager2
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoScrollLoop(
    private val pager: ViewPager2?,
    private val items: ArrayList<ShortCutEntry>
) {
    // Moves to the next page every five seconds, wrapping back to the first one.
    suspend fun scroll() {
        while (true) {
            Thread.sleep(5000)
            // A null pager counts as page 0; with three entries, index 2 wraps to 0, while index 1
            // goes to 2.
            val next = (pager?.currentItem ?: 0).let {
                if (it == items.size - 1) 0 else it + 1
            }
            withContext(Dispatchers.Main) {
                TabPagerScroller(pager, Ref.IntRef().also { it.element = next }).invoke(this)
            }
        }
    }
}
