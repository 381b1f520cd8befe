/*
 * Sends real calls through the Koin OkHttp client to the rule's MockWebServer and inspects the
 * recorded headers. The first test checks the fixed app headers, that no token is sent until one
 * is written to UserDataStore, and that deviceId stays the same between calls. The second test
 * maps each device maker to its realChannel code.
 */
package app.di2

import android.os.Build
import androidx.datastore.preferences.core.edit
import app.di.DataLayerRule
import datastore.UserDataStore
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {
    @get:Rule
    val data = DataLayerRule()

    /**
     * One empty response is enqueued per call, so takeRequest returns exactly the request this
     * call made.
     */
    private fun send(): RecordedRequest {
        data.server.enqueue(MockResponse())
        data.koin.get<OkHttpClient>().newCall(Request.Builder().url(data.server.url("/page")).build()).execute().close()
        return data.server.takeRequest()
    }

    @Test
    fun everyRequestCarriesTheAppHeadersAndTheTokenOnceStored() {
        val first = send()
        assertEquals("csbrowser", first.getHeader("appClient"))
        assertEquals(Build.MODEL, first.getHeader("model"))
        assertEquals("001", first.getHeader("channel"))
        assertEquals("1.0.5", first.getHeader("version"))
        assertNull(first.getHeader("token"))

        // Once the Token key is written in the DataStore, the next request carries its value.
        runBlocking { data.koin.get<UserDataStore>().dataStore.edit { it[Token] = "t-1" } }
        val second = send()
        assertEquals("t-1", second.getHeader("token"))
        assertEquals(first.getHeader("deviceId")!!, second.getHeader("deviceId"))
    }

    @Test
    fun realChannelFollowsTheMaker() {
        for ((maker, code) in listOf("HUAWEI" to "004", "vivo" to "002", "OPPO" to "001", "Xiaomi" to "003", "Google" to "000")) {
            ShadowBuild.setManufacturer(maker)
            // The maker is the assertion message, which names the one that failed; each check
            // reads the header from a fresh request made after the manufacturer changes.
            assertEquals(maker, code, send().getHeader("realChannel"))
        }
    }
}
