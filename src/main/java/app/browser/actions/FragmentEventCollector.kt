package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class FragmentEventCollector(private val fragment: BrowserFragment) {
    suspend fun run() {
        // The with receiver is redundant here because fragment is referenced explicitly.
        with(fragment) {
            fragment.browserViewModel.eventFlow.collect(FragmentEventAction(fragment))
        }
    }
}
