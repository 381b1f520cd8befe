package com.mivovex.android.rocketbrowser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import ad.sdk.AdLoadManager
import ad.sdk.AdSdkInitializer
import ad.sdk.AdSdkManager
import app.common.FatalErrorHandler
import app.data.DarkMode
import app.data.SettingsStore
import app.di.awaitWithMainLooper
import app.di.idleUntil
import app.di2.Token
import backend.BackendServer
import lifecycle.ActivityStackTracker
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.core.splash.HotSplashAdLauncherActivity
import com.hncj.android.ad.core.splash.SplashAdLauncherActivity
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.components.NetworkMonitor
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import datastore.UserDataStore
import datastore.UserInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ad.sdk.VipInterstitialAd
import java.net.URI
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.util.Properties

/** The process start: App.onCreate as Robolectric runs it for the manifest's application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppTest {
    companion object {
        private lateinit var backend: BackendServer

        /** The backend replacement on the port of `host`, up before Robolectric creates App. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val host = Properties().apply { Files.newInputStream(Paths.get(BackendServer.HOST_PROPERTIES)).use { load(it) } }
            // Started once per class, because App is created before any test body and its start-up
            // fetch already needs the server.
            backend = BackendServer(URI.create(host.getProperty("host")).port, Paths.get(BackendServer.DATA_FILE)).start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    /**
     * Restored in tearDown, since App installs FatalErrorHandler as the default handler.
     */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Opens the manifest's launcher activity, the cold splash, as the phone's home screen does. */
    private fun openLauncher(): SplashAdLauncherActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashAdLauncherActivity::class.java, launch).setup().get()
    }

    @After
    fun tearDown() {
        // Koin is global; stopping it lets the next test's App start it again instead of failing
        // on a second start.
        stopKoin()
        // One process starts App once; each test here starts it anew.
        ActivityStackTracker.instance = null
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    @Test
    fun coldStartSetsUpTheAppFollowsTheStoredDarkModeAndOpensTheBrowser() {
        val skins = QMUISkinManager.defaultInstance(app)
        // Koin from the three property files and the app's modules.
        assertEquals("csbrowser", app.getKoin().getProperty<String>("appClient"))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is FatalErrorHandler)
        // The ad SDK got the app's settings; MMKV and the network monitor are up.
        assertEquals("local-umeng-key", AdSdkManager.requireInitializer().appKey)
        assertEquals("5001", AdSdkManager.requireInitializer().app.appId)
        // Writing a value checks that the start initialised MMKV.
        MMKV.defaultMMKV().encode("started", true)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        assertTrue(NetworkMonitor in shadowOf(connectivity).networkCallbacks)
        // The stored dark mode (0, light) is applied, then followed when the menu changes it.
        idleUntil { skins.currentSkin == 1 }
        assertEquals(1, skins.currentSkin)
        val settings = app.getKoin().get<SettingsStore>()
        runBlocking { settings.dataStore.edit { it[DarkMode] = 1 } }
        idleUntil { skins.currentSkin == 2 }
        assertEquals(2, skins.currentSkin)
        // Following the system: a configuration change to day switches back to the light skin.
        runBlocking { settings.dataStore.edit { it[DarkMode] = 2 } }
        // When the app follows the system, the skin changes during onConfigurationChanged itself,
        // with no idling.
        app.onConfigurationChanged(Configuration(app.resources.configuration).apply {
            uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO
        })
        assertEquals(1, skins.currentSkin)

        // The launcher: the privacy dialog of a first run, the splash ad, then the browser home.
        AdLocalCache.setPrivacyAgree(false)
        AdLoadManager.adPool.clear()
        val splash = openLauncher()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val privacy = ShadowDialog.getLatestDialog()
        privacy.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        privacy.findViewById<View>(R.id.btn_agree)!!.performClick()
        idleUntil { splash.splashAdView.container.childCount == 1 }
        assertTrue(AdLocalCache.privacyAgreeFlow.value)
        // The first show preloads an interstitial; the splash ad closes after its time.
        idleUntil { AdLoadManager.adPool.any { it is VipInterstitialAd } }
        // Four seconds outlast the splash ad, after which the launcher finishes and starts the
        // browser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idleUntil { splash.isFinishing }
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, home.component!!.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, home).setup().get()
        // The tracker holds the new browser, which shows that App registered it at start.
        assertTrue(browser in ActivityStackTracker.instance!!.activities)
    }

    @Test
    fun disagreeingToThePrivacyDialogLeavesTheApp() {
        AdLocalCache.setPrivacyAgree(false)
        val splash = openLauncher()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree)!!.performClick()
        // Disagreeing finishes the launcher without starting any other screen.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun comingBackAfterTheSetTimeShowsTheHotSplashThenTheScreenLeft() {
        AdLocalCache.setPrivacyAgree(true)
        // The hot splash needs the ad SDK ready; its setup is asynchronous, so the test waits for
        // it first.
        idleUntil { AdSdkInitializer.isGroMoreReady() }
        // Android creates the manifest's providers as the process starts, Robolectric does not: the
        // start-up provider that the manifest declares attaches ProcessLifecycleOwner to App.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val screen = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val browser = screen.get()
        // The home key sends the app to the background; it comes back 35 s later, past the
        // config's 30 s. ProcessLifecycleOwner tells the splash manager both.
        screen.pause().stop()
        // Idling for less than the config's 30 s would bring the app back without a hot splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        // CREATED shows that ProcessLifecycleOwner saw the app go to the background, which needs
        // the provider set up above.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        screen.start().resume()

        // The hot splash is started from the screen that came back, not from the launcher.
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(HotSplashAdLauncherActivity::class.java.name, intent.component!!.className)
        val hot = Robolectric.buildActivity(HotSplashAdLauncherActivity::class.java, intent).setup().get()
        idleUntil { hot.splashAdView.container.childCount == 1 }
        // The ad shows at once, visible.
        assertEquals(1f, hot.splashAdView.container.alpha)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The launcher finishing and the placeholder dialog showing are separate steps, so the
        // test waits for both.
        idleUntil { hot.isFinishing && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(hot.isFinishing)
        // The interstitial's full-screen placeholder follows, over the screen left.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(browser.isFinishing)
    }

    @Test
    fun aSignedInUserWithABlankCachedProfileGetsItFetchedOnce() {
        // Registers through the real service against the backend to get a token that the backend
        // accepts.
        val token = awaitWithMainLooper { app.getKoin().get<LoginService>().wechatRegister("app-test").data!!.token!! }
        val store = app.getKoin().get<UserDataStore>()
        // the start's own fetch (no one signed in yet) goes out first
        idleUntil { backend.received.any { it.path == "/user/info" } }
        // A token with an empty UserInfo is the blank cached profile that must trigger a fetch.
        runBlocking { store.dataStore.edit { it[Token] = token; it[UserInfo] = "" } }

        val stored = awaitWithMainLooper { store.dataStore.data.first { !it[UserInfo].isNullOrBlank() } }
        assertTrue(stored[UserInfo]!!.contains("微信用户"))
        // Exactly one fetch with this token: once the profile is stored, it is not fetched again.
        assertEquals(1, backend.received.count { it.path == "/user/info" && it.headers["token"] == token })
    }

    @Test
    fun everyScreenOpensFromTheStartedApp() {
        // Every activity in the manifest is covered, so a new screen needs no change here.
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // The application-files screen lists the folders that its caller hands on.
        val failed = screens.mapNotNull { screen ->
            runCatching {
                // Failures are collected rather than thrown at the first one, so a single run
                // lists every screen that fails to open.
                Robolectric.buildActivity(Class.forName(screen.name).asSubclass(android.app.Activity::class.java),
                    Intent().setClassName(app, screen.name).putExtra("Dirs", arrayOf("Download"))).setup()
            }.exceptionOrNull()?.let { screen.name + ": " + it }
        }
        // Comparing with an empty list prints every failure in the assertion message.
        assertEquals(emptyList<String>(), failed)
    }
}
