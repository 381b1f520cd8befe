/*
 * Collects viewModel.hotItemsFlow into HotSearchV2ListUpdater. collectLatest cancels a list update
 * still running when a newer value arrives.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.flow.collectLatest

class HotSearchV2StateCollector(
    private val fragment: HotSearchV2Fragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.viewModel.hotItemsFlow.collectLatest(HotSearchV2ListUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
