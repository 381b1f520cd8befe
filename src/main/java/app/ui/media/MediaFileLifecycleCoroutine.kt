/*
 * Restarts mediaFileLifecycleBlock each time the activity reaches STARTED and cancels it on stop,
 * suspending until the lifecycle is destroyed.
 */
package app.ui.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity

internal suspend fun MediaFileActivity.lifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        mediaFileLifecycleBlock()
    }
}
