/*
 * Click handler that deletes all stored search history by casting its host to SearchFragment and
 * calling its view model.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.View
import search.history.SearchFragmentHost
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment

class ClearHistoryAction(private val host: SearchFragmentHost) : (View) -> Unit {

    override fun invoke(v: View) {
        (host as SearchFragment).searchViewModel.removeAllSearchHistory()
    }
}
