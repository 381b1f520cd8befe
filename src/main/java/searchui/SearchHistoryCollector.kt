/*
 * Collects the fragment view model's searchHistory flow with collectLatest and hands each emission
 * to a ToggleDeleteListener; a newer value cancels work still running on the previous one.
 */
package searchui

import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 搜索历史收集协程
 */
class SearchHistoryCollector(
    @JvmField val searchFragment: SearchFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        searchFragment.searchViewModel.searchHistory.collectLatest(ToggleDeleteListener(searchFragment))
    }

}
