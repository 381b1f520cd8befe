package app.splashad

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity

/** Where a house ad leads: jump type "web" opens the in-app page, another type the system's app for the link. */
object SplashJump {
    @JvmStatic
    fun open(activity: Any, jumpType: String, jumpUrl: String) {
        // Throws ClassCastException when the caller passes anything but an Activity.
        activity as Activity
        val intent = if (jumpType == "web") {
            Intent(activity, SimpleBrowserActivity::class.java).putExtra("url", jumpUrl)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Throws ActivityNotFoundException when no installed app takes the link.
        activity.startActivity(intent)
    }
}
