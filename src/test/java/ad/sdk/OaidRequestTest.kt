/*
 * Checks the OAID path end to end. OaidHelper is given an OaidRequest built from a timestamp and a
 * continuation. Its getDeviceIds answer resumes the caller and, when an OAID is found, stores it
 * in AdLocalCache. The ANDROID_ID written to secure settings before each call decides whether an
 * OAID is found.
 */
package ad.sdk

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.hncj.android.ad.core.OaidHelper
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.suspendCoroutine

@RunWith(RobolectricTestRunner::class)
class OaidRequestTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // MMKV must be initialized before AdLocalCache is read or written.
        MMKV.initialize(context)
    }

    /** As the OAID start asks it: the MSA helper answers an OaidRequest, which resumes the waiter. */
    private fun oaidFromSdk(): String? = runBlocking {
        // runBlocking keeps the test thread waiting until the request resumes the continuation.
        suspendCoroutine { OaidHelper(OaidRequest(System.currentTimeMillis(), it)).getDeviceIds(context, "001") }
    }

    @Test
    fun theDevicesOaidIsCachedAndHandedOn() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b9e8d7c6a")

        val oaid = oaidFromSdk()

        assertTrue(!oaid.isNullOrEmpty())
        assertEquals(oaid, AdLocalCache.oaid)
    }

    @Test
    fun aDeviceWithoutOaidResumesWithNothingCached() {
        // An empty ANDROID_ID makes the request resume with null and leaves the cached OAID empty.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "")

        assertNull(oaidFromSdk())
        assertEquals("", AdLocalCache.oaid)
    }
}
