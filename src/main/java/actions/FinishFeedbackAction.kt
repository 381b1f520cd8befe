package actions

import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import callbacks.VoidCallback

/**
 * Finishes the feedback screen once the success message is done with it.
 */
class FinishFeedbackAction(
    val activity: FeedbackActivity
) : VoidCallback {

    override fun invoke() {
        activity.finish()
    }
}
