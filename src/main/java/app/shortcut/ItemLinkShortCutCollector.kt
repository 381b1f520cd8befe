/*
 * Suspends while collecting linkItems, handing each value to the handler built by
 * itemLinkCollector.
 */
package app.shortcut

import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment

internal class ItemLinkShortCutCollector(
    private val fragment: ItemLinkShortCutFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.value.linkItems.collect(itemLinkCollector(fragment))
    }
}
