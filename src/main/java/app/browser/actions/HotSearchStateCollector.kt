/*
 * Collects one of the view model's hot-search flows, chosen by the fragment's sourceType, into a
 * HotSearchStateLambda.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import kotlinx.coroutines.CoroutineScope

class HotSearchStateCollector(private val fragment: HotSearchK2Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.run {
            // sourceType 1 reads weiboHotFlow, 2 and 5 both read toutiaoHotFlow, and any other
            // value, such as 0 or 3, falls back to baiduHotFlow.
            when (sourceType) {
                1 -> viewModel.weiboHotFlow.collect(HotSearchStateLambda(this@run))
                5 -> viewModel.toutiaoHotFlow.collect(HotSearchStateLambda(this@run))
                2 -> viewModel.toutiaoHotFlow.collect(HotSearchStateLambda(this@run))
                else -> viewModel.baiduHotFlow.collect(HotSearchStateLambda(this@run))
            }
        }
    }
}
