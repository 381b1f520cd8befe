/*
 * Click handler that submits a history item's keywords as a new search unless the history section
 * is in edit mode.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.View
import search.history.SearchHistoryHost
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import entity.HistoryItem

class SearchHistoryItemAction(
    private val host: SearchHistoryHost,
    private val item: HistoryItem
) :
    (View) -> Unit {

    override fun invoke(v: View) {
        val url = item.keywords
        host as SearchFragment
        //不是编辑状态才触发
        if (host.searchHistorySectionAdapter.editMode) return
        host.submitSearch(url)
    }
}
