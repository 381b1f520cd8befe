/*
 * Koin definition that supplies the process lifecycle's coroutine scope. Work launched in it lives
 * as long as the app process, not any single screen.
 */
package app.di2

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LifecycleScopeProvider : (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineScope =
        ProcessLifecycleOwner.get().lifecycleScope
}
