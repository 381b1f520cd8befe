package app.di

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.DeviceIdProvider
import app.di2.ImageLoaderFactory
import app.di2.InterceptorFactory
import app.di2.LifecycleScopeProvider
import app.storage.StorageSource
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import backend.BackendServer
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import datastore.DataStoreHolder
import client.ClientInfo
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import repo.ShortcutRepository
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import data.LoginState
import login.LoginStore
import store.SharedState
import datastore.UserDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.fileProperties
import org.robolectric.Shadows.shadowOf
import settings.AppConfigImpl
import java.nio.file.Paths

/**
 * Starts Koin with the data layer's definitions, as the app's modules bind them, and the three
 * property files; `host` points at [server], or, made [withBackend], at the backend replacement
 * [backend] on a free port (with `policyUrl`/`serviceUrl` on its pages).
 */
class DataLayerRule(private val withBackend: Boolean = false) : ExternalResource() {
    val server = MockWebServer()
    val backend: BackendServer by lazy { BackendServer(0, Paths.get(BackendServer.DATA_FILE)) }
    lateinit var koin: Koin
    val context: Context get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        server.start()
        if (withBackend) SmsInbox.listen()
        val host = if (withBackend) backend.start().url() else server.url("/").toString()
        koin = startKoin {
            androidContext(context)
            fileProperties("ad.properties")
            fileProperties("host.properties")
            fileProperties("app_config.properties")
            properties(mapOf("host" to host))
            if (withBackend) properties(mapOf("policyUrl" to host + "policy.html", "serviceUrl" to host + "service.html", "hotSearchUrl" to host + "hot.html"))
            modules(module(moduleDeclaration = NetworkModule.instance), module {
                with(ServiceDefinition) {
                    single(definition = DatabaseDefinition.instance)
                    single(definition = cacheDaoProviderA); single(definition = cacheDaoProviderB)
                    single(definition = cacheDaoProviderC); single(definition = cacheDaoProviderD)
                    single(definition = cacheDaoProviderE); single(definition = cacheDaoProviderF)
                    single(definition = cacheDaoProviderG)
                    single(definition = contextInfoProvider); single(definition = sharedPrefsProvider)
                    single(definition = networkingProviderA); single(definition = networkingProviderB)
                    single(definition = networkingProviderC); single(definition = networkingProviderD)
                    single(definition = networkingProviderE); single(definition = networkingProviderF)
                    single(definition = networkingProviderG); single(definition = serviceProviderA)
                    single(definition = serviceProviderB); single(definition = serviceProviderC)
                    single(definition = serviceProviderD); single(definition = serviceProviderE)
                    single(definition = serviceProviderF); single(definition = serviceProviderG)
                    single(definition = serviceProviderH); single(definition = serviceProviderI)
                    single(definition = serviceProviderJ); single(definition = serviceProviderK)
                }
                single<Interceptor>(definition = InterceptorFactory)
                single(definition = LifecycleScopeProvider)
                single(definition = ImageLoaderFactory)
                single { UserDataStore(get()) }
                single { DeviceIdProvider(get()) }
                factory { BrowserSettingViewModel() }
                factory { FavoritesViewModel() }
                factory { BrowserHistoryViewModel() }
                factory { ShortCutViewModel() }
                single { ShortcutRepository() }
                single { SharedState() }
                single { LoginState(get()) }
                single { LoginStore(get(), get()) }
                factory { RegisterViewModel() }
                factory { UserInfoViewModel() }
                single<IWXAPI> { WXAPIFactory.createWXAPI(get(), getProperty("wechatAppId"), true) }
                single { ClientInfo(getProperty("appClient")) }
                single { AppConfigImpl(get()) }
                single { StorageSource(get()) }
                factory { EditModeViewModel() }
                single { DataStoreHolder(get()) }
                factory { BrowserViewModel() }
                factory { BrowserTabViewModel() }
                factory { FavoriteStateViewModel() }
                factory { ShortCutEntryViewModel() }
                factory { InterstitialAdViewModel() }
                factory { DocumentFilesViewModel() }
                factory { SearchViewModel() }
            })
        }.koin
    }

    /** Runs [block] off the main thread while the main looper runs what the app scope posts to it. */
    fun <T> awaitWithMainLooper(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    /** Runs the main looper until [done] holds (10 s at most), while other threads answer. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The SMS code that the backend replacement printed last for [phone]. */
    fun smsCode(phone: String): String = SmsInbox.codeFor(phone)

    override fun after() {
        stopKoin()
        server.shutdown()
        if (withBackend) backend.stop()
    }
}

/** Reads back the SMS that the backend replacement prints on the console. */
private object SmsInbox {
    private val seen = java.io.ByteArrayOutputStream()

    init {
        val console = System.out
        System.setOut(java.io.PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) {
                console.write(b)
                synchronized(seen) { seen.write(b) }
            }
        }, true))
    }

    fun listen() {}

    fun codeFor(phone: String): String =
        Regex("SMS to $phone: code (\\d{6})").findAll(synchronized(seen) { seen.toString("UTF-8") }).last().groupValues[1]
}
