/*
 * Click handler that switches the history list's layout manager between 2 and 20 visible lines,
 * then posts a follow-up runnable built from the layout manager, the holder and the item count.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.View
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout

class ToggleMaxLinesAction(
    private val holder: SearchHistorySectionAdapter.SearchHistorySectionViewHolder,
    private val items: List<*>
) : (View) -> Unit {

    override fun invoke(v: View) {
        val binding = holder.binding
        // With a layout manager of any other type, the click does nothing.
        val layoutManager = binding.recyclerView.layoutManager as? FlexBoxMaxLinesLayout
        if (layoutManager != null) {
            // Any value other than 2, such as 20, collapses the list back to 2 lines.
            if (layoutManager.getMaxVisibleLines() == 2) {
                layoutManager.setMaxLine(20)
            } else {
                layoutManager.setMaxLine(2)
            }
            // Posted so it runs after the list has been laid out again
            binding.recyclerView.post(
                androidx.profileinstaller.a_2(layoutManager, holder, items.size, 1)
            )
        }
    }
}
