/*
 * Click handler that deletes one history item through the view model, but only while that item's
 * close button is visible.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.View
import androidx.core.view.isVisible
import search.history.SearchHistoryHost
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import entity.HistoryItem

class RemoveHistoryAction(
    private val holder: SearchHistoryAdapter.SearchHistoryViewHolder,
    private val host: SearchHistoryHost,
    private val item: HistoryItem
) :
    (View) -> Unit {

    override fun invoke(v: View) {
        // Taps are ignored while the close button is hidden, so deletion can only happen when the
        // button is shown.
        if (holder.binding.btnClose.isVisible) {
            val index = holder.bindingAdapterPosition
            (host as SearchFragment).searchViewModel.deleteHistory(
                item
            )
        }
    }
}
