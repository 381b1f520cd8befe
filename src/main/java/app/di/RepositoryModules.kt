/*
 * Declares the data layer's Koin modules as fields of one object, initialised in declaration order
 * when the object is first used. Four of them start as an empty Module that build hands to a
 * KoinModuleLambda to fill. dataModule wraps NetworkModule's declaration. storageModule declares
 * its singletons inline; each is created once, when first resolved, and get() takes its
 * constructor arguments from the container.
 */
package app.di

import app.data.DeviceIdProvider
import app.reporting.AdEventReporter
import com.bumptech.glide.f
import com.hncj.android.ad.core.AdLogger
import com.hncj.android.ad.core.DefaultChannelProvider
import com.hncj.android.ad.core.AdApp
import com.hncj.android.ad.core.AdChannel
import com.hncj.android.ad.core.AdContext
import client.ClientInfo
import data.LoginState
import datastore.DataStoreHolder
import datastore.UserDataStore
import login.LoginStore
import org.koin.core.module.Module
import org.koin.dsl.module
import repo.ShortcutRepository
import settings.AppConfigImpl
import store.SharedState

/** The data layer's sub-modules, which [KoinModuleLambda.DATA_MODULE] includes. */
object RepositoryModules {
    @JvmField
    val coreModule: Module = build(KoinModuleLambda.IMAGE_LOADER_MODULE)

    /** Gson, the result transformer, OkHttp and Retrofit. */
    @JvmField
    val dataModule: Module = module(moduleDeclaration = NetworkModule.instance)

    @JvmField
    val domainModule: Module = build(KoinModuleLambda.STORAGE_SOURCE_MODULE)

    /** The user's stores and the app's client settings. */
    @JvmField
    val storageModule: Module = module {
        single { UserDataStore(get()) }
        single { DeviceIdProvider(get()) }
        single { LoginState(get()) }
        single { LoginStore(get(), get()) }
        single { SharedState() }
        single { ShortcutRepository() }
        // appClient is read from the Koin properties when ClientInfo is first resolved, not when
        // the module is built.
        single { ClientInfo(getProperty("appClient")) }
        single { AppConfigImpl(get()) }
        single { DataStoreHolder(get()) }
        // The ad SDK's settings, as App hands them over (AnalyticsComponent).
        single { AdApp(getProperty("adAppId")) }
        // The channel falls back to "001" when the lookup returns null.
        single<AdChannel> { DefaultChannelProvider(f.r(get()) ?: "001") }
        single { AdContext(get()) }
        single { AdLogger }
        single { AdEventReporter }
    }

    @JvmField
    val serviceModule: Module = build(KoinModuleLambda.INTERCEPTOR_MODULE)

    @JvmField
    val supportModule: Module = build(KoinModuleLambda.APP_SCOPE_MODULE)

    /**
     * Runs the lambda on a fresh Module so its definitions land there, then returns that module.
     */
    private fun build(lambda: KoinModuleLambda): Module = Module().also { lambda.invoke(it) }
}
