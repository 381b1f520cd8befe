package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** The home page shows privacy (incognito) mode: each value of the flag goes to [BrowserSelectedStateUpdater]. */
class PrivacyModeCollector(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * collectLatest cancels an unfinished update when the flag changes again, so only the newest
     * value is applied.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        fragment.browserViewModel.preferredFlag.collectLatest(BrowserSelectedStateUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}
