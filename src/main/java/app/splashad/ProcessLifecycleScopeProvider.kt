/*
 * Gives callers the coroutine scope of the whole app process lifecycle, so work launched there is
 * not bound to any single activity.
 */
package app.splashad

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

object ProcessLifecycleScopeProvider : () -> LifecycleCoroutineScope {
    override fun invoke(): LifecycleCoroutineScope =
        ProcessLifecycleOwner.get().lifecycleScope
}
