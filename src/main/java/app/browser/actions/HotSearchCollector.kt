package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import entity.LinkInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the hot list of the panel's source as it changes: Weibo (1), Toutiao (5), the lists of
 * types 2 and 10, else Baidu (4): each list goes to [HotSearchListUpdater].
 */
suspend fun HotSearchFragment.hotSearchCollector() {
    // Any other source type, 4 included, reads the Baidu list.
    val flow: StateFlow<*> = when (sourceType) {
        1 -> viewModel.weiboHotFlow
        5 -> viewModel.toutiaoHotFlow
        2 -> viewModel.hotType2Flow
        10 -> viewModel.hotType10Flow
        else -> viewModel.baiduHotFlow
    }
    // collectLatest drops an unfinished update when a newer list arrives.
    @Suppress("UNCHECKED_CAST")
    flow.collectLatest(HotSearchListUpdater(this, null) as suspend (Any?) -> Unit)
}

/** The K2 panel's collector of its source's hot list: each list becomes the panel's items. */
class HotSearchStateLambda(private val fragment: HotSearchK2Fragment) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The cast checks only that the value is a List; a wrong element type fails later, where
        // an item is read.
        HotSearchK2Fragment.setHotItems(fragment, value as List<LinkInfo>)
    }
}
