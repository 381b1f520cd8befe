/*
 * Clears a forced screen orientation on the activity and notifies an ad state listener.
 */
package app.browser.actions

import android.content.pm.ActivityInfo
import ad.sdk.AdStateListener
import ad.sdk.AdEvent
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class OrientationUnlocker(private val kind: Int, private val activity: BrowserActivity, private val orientationController: AdStateListener) {
    operator fun invoke() = when (kind) {
    // kind 0 reports DISMISSED to the listener before unlocking; any other kind unlocks first,
    // then calls onReset, so the order of the two steps differs.
    0 -> {
        orientationController.onEvent(AdEvent.DISMISSED)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    else -> {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        orientationController.onReset()
    }
    }
}
