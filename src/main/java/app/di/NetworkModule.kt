/*
 * Declares the Koin networking module. Gson and the result transformer are singletons, while the
 * client builder, the client and Retrofit are factories, so each injection of those builds a new
 * instance.
 */
package app.di

import org.koin.dsl.ModuleDeclaration

object NetworkModule {
    @JvmStatic
    val instance: ModuleDeclaration

    init {
        instance =
            {
                single(definition = ServiceDefinition.gsonProvider)
                single(definition = ServiceDefinition.resultTransformerProvider)
                factory(definition = HttpClientBuilderDefinition.instance)
                factory(definition = HttpClientDefinition.instance)
                factory(definition = ServiceDefinition.retrofitBuilderProvider)
            }
    }
}
