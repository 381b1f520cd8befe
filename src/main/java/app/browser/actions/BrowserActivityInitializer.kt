/*
 * Runs ActivityCreatedBlock once the activity's lifecycle reaches CREATED, cancels it if the
 * lifecycle drops below that state, and suspends until the activity is destroyed.
 */
package app.browser.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class BrowserActivityInitializer(private val activity: BrowserActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED, ActivityCreatedBlock(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
