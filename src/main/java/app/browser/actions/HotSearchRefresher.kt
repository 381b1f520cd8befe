/*
 * Loops until cancelled. Each 30 second round, if the fragment holds at least 30 hot search items,
 * it clears displayedItems and refills it on the caller's dispatcher with a random odd-sized
 * subset. It then switches to Main only to hand that list to the adapter. Below 30 items it only
 * waits.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HotSearchRefresher(val hotSearchV2Fragment: HotSearchV2Fragment) {

    suspend operator fun invoke() {
        while (true) {
            val hotSearchItems = hotSearchV2Fragment.hotSearchItems
            if (hotSearchItems.size >= 30) {
                val displayedItems = hotSearchV2Fragment.displayedItems
                displayedItems.clear()
                val arrayList = ArrayList<Int>()
                var i = 0
                // Pick up to 11 distinct random positions
                while (i < 101) {
                    try {
                        // There are 101 draws, and repeats and draws after the eleventh are
                        // skipped, so fewer than 11 positions can result.
                        val index = (0 until hotSearchV2Fragment.hotSearchItems.size).random()
                        if (!arrayList.contains(index) && arrayList.size < 11) {
                            arrayList.add(index)
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    i++
                }
                // This is the last list position to keep, so an odd count is added: 11 positions
                // give 10 and keep 11, while 10 give 8 and keep 9.
                val allItem = (if (arrayList.size % 2 == 0) arrayList.size - 1 else arrayList.size) - 1
                var i2 = 0
                for (i3 in arrayList) {
                    val intValue = i3
                    if (i2 <= allItem) {
                        displayedItems.add(hotSearchV2Fragment.hotSearchItems[intValue])
                    }
                    i2++
                }
                withContext(Dispatchers.Main) {
                    // The !! throws if the adapter is still null, which ends the loop.
                    hotSearchV2Fragment.hotSearchAdapter!!.setList(hotSearchV2Fragment.displayedItems)
                    hotSearchV2Fragment.hotSearchAdapter!!.notifyDataSetChanged()
                }
            }
            // Waits, cancellably, before the next pick or the next look for 30 items.
            delay(30000L)
        }
    }
}
