package app.task

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/** Runs [action], what a granted permission was asked for, while [fragment] is still attached. */
class PermissionGrantedTask(private val fragment: Fragment, private val action: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detached fragment drops the action; it is not kept for later.
        if (fragment.isAdded) action()
    }
}
