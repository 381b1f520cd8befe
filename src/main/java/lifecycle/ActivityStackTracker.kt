/*
 * Tracks the live activities: each one is appended when it is created and removed when it is
 * destroyed, so the deque holds them in creation order. The other lifecycle callbacks are empty.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's live activities, oldest first; App registers the one [instance]. */
class ActivityStackTracker : Application.ActivityLifecycleCallbacks {
    val activities = ArrayDeque<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.addLast(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // remove drops the first equal element, so an activity destroyed without a recorded
        // creation leaves the deque unchanged.
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        var instance: ActivityStackTracker? = null
    }
}
