/*
 * Returns ProcessLifecycleOwner's lifecycle scope whenever invoked, for callers needing a () ->
 * CoroutineScope.
 */
package ad.sdk

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object ProcessLifecycleScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}
