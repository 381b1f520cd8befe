package app.browser.actions

import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.FlowCollector

/** The signed-in user (null: none) becomes the activity's [BrowserActivity.userInfo], which the menu's user row shows. */
class ActivityStateLambda(private val activity: BrowserActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of any other type throws ClassCastException; null clears the user.
        activity.userInfo = value as UserInfoResponse?
    }
}
