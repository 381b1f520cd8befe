/*
 * Runs an ActivityStateCollector each time the activity reaches STARTED. repeatOnLifecycle cancels
 * it below STARTED and returns only once the lifecycle is destroyed.
 */
package app.explorer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity

class LifecycleStartCollector(
    private val activity: SingleTypeFilesActivity,
) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ActivityStateCollector(activity))
    }
}
