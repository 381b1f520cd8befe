/*
 * Starts all RegisterActivity collectors through RegisterActivityCollectors.collectAll while the
 * activity is at least CREATED, and cancels them when it falls below that state.
 */
package app.register

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.CoroutineScope

class RegisterActivityLifecycleCollector(private val activity: RegisterActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed and restarts the block if it
        // reaches CREATED again.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            RegisterActivityCollectors(activity).collectAll()
        }
    }
}
