package com.mivovex.android.rocketbrowser

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import ad.sdk.AdSdkManager
import app.common.FatalErrorHandler
import app.data.DarkMode
import app.data.SettingsStore
import app.di.idleUntil
import c6.ActivityStackTracker
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.components.NetworkMonitor
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The process start: App.onCreate as Robolectric runs it for the manifest's application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppTest {
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    @Test
    fun coldStartSetsUpTheAppFollowsTheStoredDarkModeAndOpensTheBrowser() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val skins = QMUISkinManager.defaultInstance(app)
        // Koin from the three property files and the app's modules.
        assertEquals("csbrowser", app.getKoin().getProperty<String>("appClient"))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is FatalErrorHandler)
        // The ad SDK got the app's settings; MMKV and the network monitor are up.
        assertEquals("local-umeng-key", AdSdkManager.requireInitializer().appKey)
        assertEquals("5001", AdSdkManager.requireInitializer().app.appId)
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
        app.onConfigurationChanged(Configuration(app.resources.configuration).apply {
            uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO
        })
        assertEquals(1, skins.currentSkin)

        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        assertTrue(browser in ActivityStackTracker.instance!!.activities)
        assertNotNull(app.getKoin().get<BrowserViewModel>())
    }
}
