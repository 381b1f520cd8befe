/*
 * Restarts mediaDirectoryLifecycleBlock each time the activity reaches STARTED and cancels it when
 * the activity stops. The call suspends until the lifecycle is destroyed.
 */
package app.ui.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity

internal suspend fun MediaDirectoryActivity.lifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        mediaDirectoryLifecycleBlock()
    }
}
