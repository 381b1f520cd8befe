package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class ActivityCreatedCollector(private val activity: BrowserActivity) {
    suspend fun run() {
        // Each message is handled on the activity while the calling coroutine stays active.
        activity.viewModel.messageFlow.collect(ActivityMessageLambda(activity))
    }
}
