package modules

import app.di.KoinModuleLambda
import org.koin.core.module.Module

/** The rewards and the ad manager ([KoinModuleLambda.FEATURE_MODULE]), which the app loads beside its own module. */
object FeatureModules {
    /**
     * Built once when the object is first used; FEATURE_MODULE fills the new module.
     */
    @JvmField
    val module: Module = Module().also { KoinModuleLambda.FEATURE_MODULE.invoke(it) }
}
