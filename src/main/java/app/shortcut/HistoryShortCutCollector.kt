/*
 * Suspends while collecting historyItems, handing each value to the handler built by
 * historyItemsCollector.
 */
package app.shortcut

import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment

internal class HistoryShortCutCollector(
    private val fragment: HistoryShortCutFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.value.historyItems.collect(historyItemsCollector(fragment))
    }
}
