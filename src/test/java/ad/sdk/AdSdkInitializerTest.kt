/*
 * Drives the ad SDK start-up the way the app would, against DataLayerRule's fake backend, and
 * checks the three outcomes that the privacy flag and the cached OAID lead to: a started SDK whose
 * reports reach the backend, a wait for consent, and a blacklisted device that is ready without
 * the ad network. MMKV is initialized in setUp before freshAdProcess and before any test touches
 * the caches. Each test writes its cached values before startAdSdkAsApp, because the start reads
 * them. The last test calls the suspend fetch directly through its continuation parameter.
 */
package ad.sdk

import android.provider.Settings
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.DataLayerRule
import app.di.freshAdProcess
import app.di.startAdSdkAsApp
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSdkInitializerTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    /**
     * An OAID the tests put in the cache; with it the start ends in the blacklisted state that is
     * asserted below.
     */
    private val blackOaid = "00000000-0000-0000-0000-00000000b1ac"

    @Before
    fun setUp() {
        MMKV.initialize(data.context)
        freshAdProcess()
    }

    @Test
    fun withConsentTheSdkStartsAndTheReportsReachTheBackend() {
        Settings.Secure.putString(data.context.contentResolver, Settings.Secure.ANDROID_ID, "5f0c1e2d3a4b")
        AdLocalCache.setPrivacyAgree(true)
        // The observer count before the start, so the check at the end can see exactly one
        // observer added by the start.
        val observers = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount
        startAdSdkAsApp(data.context)
        // Reports are waited for as well as readiness, so the report assertions below do not race
        // the start.
        data.idleUntil { AdSdkInitializer.isGroMoreReady() && data.backend.reports.size >= 2 }

        assertTrue(TTAdSdk.isSdkReady())
        assertTrue(UMConfigure.isInit)
        assertEquals("2024001", AdConfigCache.businessId)
        assertTrue(AdLocalCache.oaid.isNotEmpty())
        // Only the first word of each report is compared: a report "retention ..." gives
        // "retention". The set ignores order and duplicates.
        assertEquals(setOf("retention", "deviceInfo"), data.backend.reports.map { it.substringBefore(' ') }.toSet())
        // On success the splash manager follows the process lifecycle (the hot splash).
        assertEquals(observers + 1, (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun withoutConsentTheSdkWaitsForTheUserToAgree() {
        AdLocalCache.setPrivacyAgree(false)
        startAdSdkAsApp(data.context)
        data.idleUntil { AdSdkInitializer.initState.value == BlockedByPrivacyDialog.INSTANCE }

        assertEquals(BlockedByPrivacyDialog.INSTANCE, AdSdkInitializer.initState.value)
        assertFalse(TTAdSdk.isSdkReady())
        assertTrue(data.backend.reports.isEmpty())

        // Consent given after the start is enough: startAdSdkAsApp is not called again, and the
        // initializer goes on by itself.
        AdLocalCache.setPrivacyAgree(true)
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }
        assertTrue(TTAdSdk.isSdkReady())
    }

    @Test
    fun aBlacklistedDeviceIsReadyWithoutTheAdNetwork() {
        AdLocalCache.oaid = blackOaid
        AdLocalCache.setPrivacyAgree(true)
        startAdSdkAsApp(data.context)
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }

        assertTrue(AdSdkInitializer.isGroMoreReady())
        assertTrue(AdSdkInitializer.isBlackListed())
        // Ready and blacklisted, yet TTAdSdk never started, so readiness here does not mean that
        // the network SDK is up.
        assertFalse(TTAdSdk.isSdkReady())
    }

    @Test
    fun theSuspendedSwitchFetchResumesWithTheServersAnswer() {
        AdLocalCache.oaid = blackOaid
        val answer = data.awaitWithMainLooper {
            // initOaidAndFetch gets the receiver, the context and the raw continuation.
            // suspendCoroutineUninterceptedOrReturn returns its value at once if it does not
            // suspend, or else waits for the resume.
            suspendCoroutineUninterceptedOrReturn<Any?> { AdSdkInitializer.initOaidAndFetch(AdSdkInitializer, data.context, it) }
        }
        // A blacklisted device still gets AdLoadSuccess; the blacklist itself is recorded in
        // AdConfigCache.
        assertTrue(answer is AdLoadSuccess)
        assertTrue(AdConfigCache.isBlack())
    }
}
