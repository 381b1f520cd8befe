package ad.sdk

import android.provider.Settings
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.DataLayerRule
import c5.AdLoadPending
import c5.AdLoadSuccess
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.bumptech.glide.e
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import k5.DefaultChannelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.cancelChildren
import app.reporting.AdEventReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import w4.AdApp
import w4.AdConfig
import w4.AdContext

@RunWith(RobolectricTestRunner::class)
class AdSdkInitializerTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private val blackOaid = "00000000-0000-0000-0000-00000000b1ac"

    @Before
    fun setUp() {
        MMKV.initialize(data.context)
        freshProcess()
    }

    /** Starts the ad SDK as App does: the setup and the init-state jobs in the SDK's scope. */
    private fun startAsApp() {
        val config = AdConfig(AdApp("5001"), DefaultChannelProvider("001"), null, AdContext(data.context), null, "umeng-key")
        AdSdkManager.appContext = data.context
        AdSdkManager.initializer = config
        e.O(AdSdkManager.scope(), null, 0, AdSdkSetupJob(data.context, config, null), 3)
        e.O(AdSdkManager.scope(), null, 0, AdSdkPostInitJob(null), 3)
    }

    @Test
    fun withConsentTheSdkStartsAndTheReportsReachTheBackend() {
        Settings.Secure.putString(data.context.contentResolver, Settings.Secure.ANDROID_ID, "5f0c1e2d3a4b")
        AdLocalCache.setPrivacyAgree(true)
        val observers = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount
        startAsApp()
        data.idleUntil { AdSdkInitializer.isGroMoreReady() && data.backend.reports.size >= 2 }

        assertTrue(TTAdSdk.isSdkReady())
        assertTrue(UMConfigure.isInit)
        assertEquals("2024001", AdConfigCache.businessId)
        assertTrue(AdLocalCache.oaid.isNotEmpty())
        assertEquals(setOf("retention", "deviceInfo"), data.backend.reports.map { it.substringBefore(' ') }.toSet())
        // On success the splash manager follows the process lifecycle (the hot splash).
        assertEquals(observers + 1, (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun withoutConsentTheSdkWaitsForTheUserToAgree() {
        AdLocalCache.setPrivacyAgree(false)
        startAsApp()
        data.idleUntil { AdSdkInitializer.initState.value == BlockedByPrivacyDialog.INSTANCE }

        assertEquals(BlockedByPrivacyDialog.INSTANCE, AdSdkInitializer.initState.value)
        assertFalse(TTAdSdk.isSdkReady())
        assertTrue(data.backend.reports.isEmpty())

        AdLocalCache.setPrivacyAgree(true)
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }
        assertTrue(TTAdSdk.isSdkReady())
    }

    @Test
    fun aBlacklistedDeviceIsReadyWithoutTheAdNetwork() {
        AdLocalCache.oaid = blackOaid
        AdLocalCache.setPrivacyAgree(true)
        startAsApp()
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }

        assertTrue(AdSdkInitializer.isGroMoreReady())
        assertTrue(AdSdkInitializer.isBlackListed())
        assertFalse(TTAdSdk.isSdkReady())
    }

    @Test
    fun theSuspendedSwitchFetchResumesWithTheServersAnswer() {
        AdLocalCache.oaid = blackOaid
        val answer = data.awaitWithMainLooper {
            suspendCoroutineUninterceptedOrReturn<Any?> { AdSdkInitializer.initOaidAndFetch(AdSdkInitializer, data.context, it) }
        }
        assertTrue(answer is AdLoadSuccess)
        assertTrue(AdConfigCache.isBlack())
    }

    /** The ad start's state lives in objects of the process; each test starts as a fresh one. */
    private fun freshProcess() {
        AdSdkInitializer.lifecycleScope.coroutineContext.cancelChildren()
        AdEventReporter.scope.coroutineContext.cancelChildren()
        AdSdkInitializer.initState.value = IdleAdState.INSTANCE
        AdSdkInitializer.initializing = false
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field(AdSdkInitializer::class.java, "switchState").get(AdSdkInitializer) as MutableStateFlow<Any>).value = AdLoadPending
        field(AdSdkInitializer::class.java, "switchRequested").setBoolean(AdSdkInitializer, false)
        field(AdSdkInitializer::class.java, "oaidStarted").setBoolean(AdSdkInitializer, false)
        field(TTAdSdk::class.java, "ready").setBoolean(null, false)
        field(TTAdSdk::class.java, "config").set(null, null)
        UMConfigure.isInit = false
    }
}
