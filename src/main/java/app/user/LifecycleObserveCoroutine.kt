/*
 * Runs a UserInfoBlock for the activity each time it reaches STARTED and cancels the block when
 * the activity drops below that state.
 */
package app.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity

internal suspend fun observeLifecycle(activity: UserInfoActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED, UserInfoBlock(activity))
}
