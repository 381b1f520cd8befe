/*
 * Application entry point that builds the app's dependency graph and brings up the SDKs it uses
 * before any activity starts. onCreate first starts Koin and loads its modules, then pulls the
 * AppComponent, installs its crash handler and activity tracker, and hands startup work to the
 * component's app scope. The ad SDK is then configured from the component's adSdkConfig, with
 * native libraries, logging, analytics pre-init, MMKV storage and a network callback set up in
 * that order before its jobs go to AdSdkManager's scope. Coil gets its loader from a lazy field
 * here, and the skins registered in onCreate are switched in onConfigurationChanged.
 */
package com.mivovex.android.rocketbrowser

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import lifecycle.ActivityStackTracker
import com.bumptech.glide.e
import com.bumptech.glide.f
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.hncj.android.sysinfo.CpuDataNativeProvider
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import logging.LogConfig
import coil.ImageLoader
import coil.ImageLoaderFactory
import app.dispatch.KoinModuleInit
import com.hncj.android.ad.core.AdLogger
import timber.log.Timber
import com.mivovex.android.rocketbrowser.ui.components.NetworkMonitor
import com.hncj.android.ad.core.DefaultChannelProvider
import com.qmuiteam.qmui.skin.QMUISkinManager
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.di2.AppComponent
import app.di2.CacheObserverJob
import app.di2.NightModeSettingReader
import app.di2.StartupJob
import app.di2.StartupLoader
import ad.sdk.AdSdkManager
import ad.sdk.AdSdkPostInitJob
import ad.sdk.AdSdkSetupJob
import ad.sdk.AdSdkStartJob
import ad.sdk.AdSdkInitializer
import com.hncj.android.ad.core.AdConfig

class App : Application(), KoinComponent, ImageLoaderFactory {
    /**
     * Each dependency is created on the first read of value under a lock, so threads racing on
     * that first access share one instance. The three lazies differ only in the factory's integer,
     * which therefore selects what is built.
     */
    val appComponent = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependencyFactory(this, 7))

    val imageLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependencyFactory(this, 8))

    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependencyFactory(this, 9))

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Coil calls this for its app-wide loader; the cast throws ClassCastException if the lazy
     * yields anything other than an ImageLoader.
     */
    override fun newImageLoader(): ImageLoader = imageLoader.value as ImageLoader

    override fun onCreate() {
        super.onCreate()
        // Start the global Koin container; only one may be running at a time
        val koinModuleInit = KoinModuleInit(this, 1)
        // GlobalContext checks and registers under one lock, so two concurrent starts cannot both
        // see no container; a second start throws instead of replacing the first.
        val koinSetup = KoinApplication.init()
        GlobalContext.startKoin(koinSetup)
        // Modules must be loaded before createEagerInstances, which can only build eager
        // singletons that are already declared.
        koinModuleInit.invoke(koinSetup)
        koinSetup.createEagerInstances()
        val component = appComponent.value as AppComponent
        // Installed before the SDK setup below, so uncaught exceptions on any thread from this
        // point on reach the component's crash handler.
        Thread.setDefaultUncaughtExceptionHandler(component.crashHandler.value)
        // The static instance guard ensures only one tracker is created and registered for the
        // process.
        if (ActivityStackTracker.instance == null) {
            val tracker = ActivityStackTracker()
            ActivityStackTracker.instance = tracker
            registerActivityLifecycleCallbacks(tracker)
        }
        // StartupJob receives the component and goes to its app scope; CacheObserverJob and
        // StartupLoader follow the same pattern later in onCreate.
        e.O(component.appScope.value, null, 0, StartupJob(component, null), 3)
        val adSdkConfig = component.adSdkConfig.value
        // Reading each value copies it out of its lazy, building it first if it was not yet
        // created.
        val initializer = AdConfig(
            adSdkConfig.adApp.value,
            adSdkConfig.channelSource.value,
            adSdkConfig.logSink.value,
            adSdkConfig.adContext.value,
            adSdkConfig.reporter.value,
            adSdkConfig.umengKey
        )
        AdSdkManager.appContext = applicationContext
        // Both native libraries are loaded before CpuDataNativeProvider.initLibrary runs;
        // System.loadLibrary throws UnsatisfiedLinkError if either is missing from the APK.
        System.loadLibrary("msaoaidsec")
        System.loadLibrary("cpuinfo-libs")
        CpuDataNativeProvider.initLibrary()

        // Plant the ad SDK log tree into the shared tree list
        val logTree: Timber.Tree = AdLogger.tree
        Timber.plant(logTree)
        AdLogger.log("CJAdSdk.Init", "AdSdk init start.")
        // Must come before the two requireInitializer calls below, which read this field.
        AdSdkManager.initializer = initializer
        val umengContext = applicationContext
        val currentInitializer = AdSdkManager.requireInitializer()
        // The cast throws ClassCastException unless the configured channel provider is a
        // DefaultChannelProvider.
        val channel = (AdSdkManager.requireInitializer().channelProvider as DefaultChannelProvider).channel()
        UMConfigure.preInit(umengContext, currentInitializer.appKey, channel)
        AdLogger.log("CJAdSdk.Init", "init MMKV.")
        // Placed before AdLocalCache.init, which runs right after it.
        MMKV.initialize(this)
        AdLocalCache.init()
        AdLogger.log("CJAdSdk.Init", "init NetworkUtils.")
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities in a NetworkRequest must all hold, while transport types match any one of
        // them. NetworkMonitor therefore hears about internet-capable networks on either cellular
        // or Wi-Fi.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            NetworkMonitor
        )
        // These jobs use the initializer built above. The lifecycle callbacks are registered while
        // still inside Application.onCreate, before any activity is created.
        e.O(AdSdkManager.scope(), null, 0, AdSdkStartJob(null), 3)
        e.O(AdSdkManager.scope(), null, 0, AdSdkSetupJob(this, initializer, null), 3)
        registerActivityLifecycleCallbacks(AdSdkManager.splashAdManager())
        registerActivityLifecycleCallbacks(AdSdkManager.activityTracker.value)
        e.O(AdSdkManager.scope(), null, 0, AdSdkPostInitJob(null), 3)

        e.O(component.appScope.value, null, 0, CacheObserverJob(component, null), 3)
        // Skin index 1 is the default theme and 2 the dark one; the same numbers appear in
        // onConfigurationChanged.
        val skinManager = QMUISkinManager.defaultInstance(applicationContext)
        skinManager.addSkin(1, R.style.AppSkinDefault)
        skinManager.addSkin(2, R.style.AppSkinDark)
        e.O(component.appScope.value, null, 0, StartupLoader(component, this@App, null), 3)
        MMKV.initialize(this@App)

    }

    /**
     * This only acts when the saved dark mode setting is 2, the follow-system entry in the menu's
     * dark mode sheet. With 0 or 1, a system theme change is ignored. A night-yes uiMode picks 2
     * and night-no picks 1; an undefined night mode matches neither branch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val darkModeSetting = e.W(NightModeSettingReader(this, null)) as Int?
        if (darkModeSetting != null && darkModeSetting == 2) {
            when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    f.j(2, applicationContext)
                    LogConfig.debug("Skin","uiMode change to NightMode")
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    f.j(1, applicationContext)
                    LogConfig.debug("Skin","uiMode change to NoNightMode")
                }
            }
        }
    }
}
