package app.explorer.files

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the fragment's block while its lifecycle is at least CREATED.
 */
internal suspend fun CoroutineScope.LifecycleCollector(fragment: ApplicationFilesFragment) {
    // The call suspends until the lifecycle is destroyed. The block restarts each time the
    // lifecycle reaches CREATED and is cancelled when it drops below CREATED.
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED, LifecycleBlock(fragment))
}
