/*
 * Supplies the process-wide lifecycle scope from ProcessLifecycleOwner as a () -> CoroutineScope
 * function object.
 */
package ad.sdk

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object ProcessLifecycleScopeGetter : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}
