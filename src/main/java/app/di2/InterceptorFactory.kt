/*
 * Koin definition that returns a new HeaderInterceptor bound to the scope resolving it.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InterceptorFactory : (Scope, ParametersHolder) -> HeaderInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HeaderInterceptor =
        HeaderInterceptor(scope)
}
