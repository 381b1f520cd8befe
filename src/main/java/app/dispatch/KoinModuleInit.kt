package app.dispatch

import app.di2.AppModules
import app.di2.ExtraModules
import modules.FeatureModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.fileProperties

/**
 * CallbackDispatcher's kind 1 under the name App calls it by (`KoinModuleInit(app, 1)`): the body of
 * the Koin start for [target], the application. It becomes CallbackDispatcher itself once that
 * class builds.
 */
class KoinModuleInit(private val target: Any, private val kind: Int) {
    /**
     * Registers the Android logger and context, then loads three property files before the
     * modules, so the modules can read those properties.
     */
    operator fun invoke(p1: KoinApplication) = p1.run {
        androidLogger(Level.DEBUG)
        androidContext(target as android.content.Context)
        fileProperties("ad.properties")
        fileProperties("host.properties")
        fileProperties("app_config.properties")
        modules(AppModules.seventhModule, FeatureModules.module, ExtraModules.module)
    }
}
