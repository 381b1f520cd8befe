/*
 * Checks the reporters against the local backend of DataLayerRule. setUp starts MMKV before the ad
 * caches are written and stores a business id and an oaid. The first test expects the three
 * reports to arrive in call order, each carrying both values, and the blacklist update to mark
 * this oaid black. With a blank business id nothing reaches the backend and the call still
 * returns, and an oaid not on the list is not black.
 */
package app.reporting

import app.di.DataLayerRule
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportersTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    @Before
    fun setUp() {
        MMKV.initialize(data.context)
        AdConfigCache.businessId = "2024001"
        AdLocalCache.oaid = "00000000-0000-0000-0000-00000000b1ac"
    }

    @Test
    fun eachReportReachesTheBackendAndTheBlacklistIsKept() = runBlocking {
        RetentionReporter.report()
        DeviceInfoReporter.report()
        AccessCpmReporter.report()
        BlacklistUpdater.report()

        val reports = data.backend.reports
        // Each recorded report begins with its name, up to the first space.
        assertEquals(listOf("retention", "deviceInfo", "accessCpm"), reports.map { it.substringBefore(' ') })
        assertTrue(reports.all { "businessId=2024001" in it && "oaid=00000000-0000-0000-0000-00000000b1ac" in it })
        assertTrue(AdConfigCache.isBlack())
    }

    @Test
    fun aRefusedReportIsOnlyLoggedAndAnUnlistedOaidIsNotBlack() = runBlocking {
        AdConfigCache.businessId = ""
        RetentionReporter.report()
        AdLocalCache.oaid = "not-listed"
        BlacklistUpdater.report()
        assertTrue(data.backend.reports.isEmpty())
        assertFalse(AdConfigCache.isBlack())
    }
}
