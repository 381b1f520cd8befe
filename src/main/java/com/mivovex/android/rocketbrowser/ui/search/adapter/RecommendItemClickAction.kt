/*
 * Click handler that opens a recommended item's keywords straight in the browser through the host
 * fragment, without passing through submitSearch.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.View
import search.history.SearchResultHost
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import entity.RecommendItem

class RecommendItemClickAction(
    private val item: RecommendItem,
    private val host: SearchResultHost
) : (View) -> Unit {

    override fun invoke(v: View) {
        val url = item.keywords
        (host as SearchFragment).openInBrowser(url)
    }
}
