package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class ActivityStateCollector(private val activity: BrowserActivity) {
    suspend fun run() {
        // Suspends for as long as sessionFlow keeps emitting, or until the calling scope is
        // cancelled.
        activity.viewModel.sessionFlow.collect(ActivityStateLambda(activity))
    }
}
