/*
 * Acts on a view click in the feedback screen; kind, fixed when the instance is built, chooses the
 * behavior.
 */
package actions

import android.view.View
import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity

class FeedbackViewAction(
    val activity: FeedbackActivity,
    val kind: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // Kinds 0 and 1 close the screen here; any other kind hands a FinishFeedbackAction for
        // this screen to com.bumptech.glide.c_2.O instead.
        when (kind) {
            0 -> activity.finish()
            1 -> activity.finish()
            else -> com.bumptech.glide.c_2.O(activity, "提交成功", FinishFeedbackAction(activity), 6)
        }
    }
}
