package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class FragmentStateCollector(private val fragment: BrowserFragment) {
    suspend fun run() {
        // Suspends while homeStateFlow emits; cancellation of the caller stops collection.
        fragment.browserViewModel.homeStateFlow.collect(FragmentStateLambda(fragment))
    }
}
