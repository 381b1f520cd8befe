package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class FavoriteStateCollector(private val fragment: BrowserFragment) {
    suspend fun run() {
        // Suspends until the flow completes or the caller is cancelled.
        fragment.favoriteStateViewModel.favoriteStateFlow.collect(FavoriteStateLambda(fragment))
    }
}
