/*
 * Suspends while collecting linkItems, handing each value to the handler built by
 * linkShortCutAllCollector.
 */
package app.shortcut

import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment

internal class LinkShortCutAllCollector(
    private val fragment: LinkShortCutAllFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.value.linkItems.collect(linkShortCutAllCollector(fragment))
    }
}
