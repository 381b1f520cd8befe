package app.di

import ad.sdk.AdSdkInitializer
import ad.sdk.AdSdkManager
import ad.sdk.AdSdkPostInitJob
import ad.sdk.AdSdkSetupJob
import ad.sdk.IdleAdState
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import app.reporting.AdEventReporter
import ad.sdk.AdLoadPending
import com.bumptech.glide.e
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.umeng.commonsdk.UMConfigure
import com.hncj.android.ad.core.DefaultChannelProvider
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import com.hncj.android.ad.core.AdApp
import com.hncj.android.ad.core.AdConfig
import com.hncj.android.ad.core.AdContext
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModules
import app.di2.ExtraModules
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import modules.FeatureModules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.fileProperties
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/**
 * Starts Koin with the app's modules, as App's start loads them, and the three
 * property files; `host` points at [server], or, made [withBackend], at the backend replacement
 * [backend] on a free port (with `policyUrl`/`serviceUrl` on its pages).
 */
class DataLayerRule(private val withBackend: Boolean = false) : ExternalResource() {
    /**
     * Started in before() and shut down in after(), even when the backend serves the host.
     */
    val server = MockWebServer()
    /**
     * Lazy, so the backend is built only when withBackend is set; port 0 lets it pick a free port.
     */
    val backend: BackendServer by lazy { BackendServer(0, Paths.get(BackendServer.DATA_FILE)) }
    lateinit var koin: Koin
    val context: Context get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        // App's start opens MMKV before anything reads its stores, and registers the two skins; each test starts in the default one
        MMKV.initialize(context)
        // Skins 1 and 2 are registered, and changeSkin(1) returns each test to the default one.
        QMUISkinManager.defaultInstance(context).apply { addSkin(1, R.style.AppSkinDefault); addSkin(2, R.style.AppSkinDark); changeSkin(1) }
        server.start()
        // listen() does nothing itself; calling it runs SmsInbox's init, which taps System.out
        // before the backend prints any SMS.
        if (withBackend) SmsInbox.listen()
        // Page URLs are appended straight to host, so host must end with a slash.
        val host = if (withBackend) backend.start().url() else server.url("/").toString()
        koin = startKoin {
            androidContext(context)
            fileProperties("ad.properties")
            fileProperties("host.properties")
            fileProperties("app_config.properties")
            // Set after the property files, so this host replaces any value they give.
            properties(mapOf("host" to host))
            if (withBackend) properties(mapOf("policyUrl" to host + "policy.html", "serviceUrl" to host + "service.html", "hotSearchUrl" to host + "hot.html"))
            modules(AppModules.seventhModule, FeatureModules.module, ExtraModules.module)
        }.koin
    }

    /** Runs [block] off the main thread while the main looper runs what the app scope posts to it. */
    fun <T> awaitWithMainLooper(block: suspend () -> T): T = app.di.awaitWithMainLooper(block)

    /** Runs the main looper until [done] holds (30 s at most), while other threads answer. */
    fun idleUntil(done: () -> Boolean) = app.di.idleUntil(done)

    /**
     * Starts the ad SDK afresh with the app's settings. The backend's blacklist holds this device's
     * OAID when [black], so the config that init fetches keeps that mode.
     */
    fun startAdSdk(black: Boolean = false) {
        // Resets the init state before init, so a second start in the same process is not skipped.
        MMKV.initialize(context)
        AdSdkInitializer.initState.value = IdleAdState.INSTANCE
        AdSdkInitializer.initializing = false
        // With black, the cache holds the OAID that the backend's blacklist lists; otherwise it is
        // empty, as on a device without OAID.
        AdLocalCache.oaid = if (black) "00000000-0000-0000-0000-00000000b1ac" else ""
        AdConfigCache.setBlack(black)
        AdConfigCache.businessId = "2024001"
        AdSdkInitializer.init(context, adConfig(context))
    }

    /** The list shown on page [page] of [screen]'s pager, once it shows [count] rows. */
    fun rows(screen: FragmentActivity, page: Int, count: Int): RecyclerView {
        lateinit var list: RecyclerView
        // ViewPager2 tags its fragments "f" plus the item id; laying the list out each round lets
        // it bind rows until count are shown.
        idleUntil {
            val view = screen.supportFragmentManager.findFragmentByTag("f$page")?.view as RecyclerView?
            view?.layout(0, 0, 1080, 1920)
            if (view != null) list = view
            view != null && view.childCount == count
        }
        // If no fragment appeared within 30 s, list is still unset and reading it throws.
        assertEquals(count, list.childCount)
        return list
    }

    /** The SMS code that the backend replacement printed last for [phone]. */
    fun smsCode(phone: String): String = SmsInbox.codeFor(phone)

    override fun after() {
        // Koin is stopped so the next test's startKoin does not find one already running.
        stopKoin()
        server.shutdown()
        if (withBackend) backend.stop()
    }
}

/** Runs [block] off the main thread while the main looper runs what the app scope posts to it. */
fun <T> awaitWithMainLooper(block: suspend () -> T): T {
    // The block runs on IO while this thread drains the main looper, so main-thread work that the
    // block waits for still runs.
    val result = CoroutineScope(Dispatchers.IO).async { block() }
    idleUntil { result.isCompleted }
    // The result has already completed, so runBlocking returns at once, or rethrows the block's
    // error.
    return runBlocking { result.await() }
}

/** Runs the main looper until [done] holds (30 s at most), while other threads answer. */
fun idleUntil(done: () -> Boolean) {
    // Gives up after 30 s without failing; the caller asserts on the outcome.
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Reads back the SMS that the backend replacement prints on the console. */
private object SmsInbox {
    /**
     * Holds all console output since init; writes can come from the backend's threads, hence the
     * lock.
     */
    private val seen = java.io.ByteArrayOutputStream()

    init {
        val console = System.out
        // Every byte goes to the real console and to seen; the stream flushes automatically.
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

/** The ad SDK's settings as App builds them from its config. */
fun adConfig(context: Context) = AdConfig(AdApp("5001"), DefaultChannelProvider("001"), null, AdContext(context), null, "umeng-key")

/** Starts the ad SDK as App does: the setup and the init-state jobs in the SDK's scope. */
fun startAdSdkAsApp(context: Context) {
    val config = adConfig(context)
    AdSdkManager.appContext = context
    AdSdkManager.initializer = config
    // The setup job is started before the post-init job, as App's start does.
    e.O(AdSdkManager.scope(), null, 0, AdSdkSetupJob(context, config, null), 3)
    e.O(AdSdkManager.scope(), null, 0, AdSdkPostInitJob(null), 3)
}

/** The ad start's state lives in objects of the process; each test starts as a fresh one. */
fun freshAdProcess() {
    // Running jobs are cancelled first, so none of them writes to the state after it is reset.
    AdSdkInitializer.lifecycleScope.coroutineContext.cancelChildren()
    AdEventReporter.scope.coroutineContext.cancelChildren()
    AdSdkInitializer.initState.value = IdleAdState.INSTANCE
    AdSdkInitializer.initializing = false
    // These fields are private; the names must match their declarations, or getDeclaredField
    // throws.
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    (field(AdSdkInitializer::class.java, "switchState").get(AdSdkInitializer) as MutableStateFlow<Any>).value = AdLoadPending
    field(AdSdkInitializer::class.java, "switchRequested").setBoolean(AdSdkInitializer, false)
    field(AdSdkInitializer::class.java, "oaidStarted").setBoolean(AdSdkInitializer, false)
    // Static fields, so they are set with a null receiver.
    field(TTAdSdk::class.java, "ready").setBoolean(null, false)
    field(TTAdSdk::class.java, "config").set(null, null)
    UMConfigure.isInit = false
}
