/*
 * Suspends while collecting linkItems, passing each value to the handler from
 * linkShortCutCollector.
 */
package app.shortcut

import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutFragment

internal class LinkShortCutCollector(
    private val fragment: LinkShortCutFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.value.linkItems.collect(linkShortCutCollector(fragment))
    }
}
