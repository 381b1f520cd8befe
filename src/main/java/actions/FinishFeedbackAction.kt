/*
 * Closes the feedback screen when invoked, as a no-argument callback.
 */
package actions

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity

class FinishFeedbackAction(
    val activity: FeedbackActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
