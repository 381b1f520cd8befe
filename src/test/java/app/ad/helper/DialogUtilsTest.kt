/*
 * Checks DialogUtils' error mapping, its IO runner and its browser launcher. toErrorResult reads
 * the server's JSON code and msg from an HTTP error body but keeps the HTTP status as the code for
 * 403. Any other throwable becomes code -100 with the throwable's message. runOnIoDispatcher
 * returns the block's value, or that mapping wrapped in ApiFailure. openBrowser starts
 * SimpleBrowserActivity with url and title extras.
 */
package app.ad.helper

import android.app.Activity
import app.di.DataLayerRule
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import java.io.IOException
import network.ApiError
import network.ApiFailure
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {
    @get:Rule
    val data = DataLayerRule()

    /**
     * An HttpException around an error response with a JSON body, as Retrofit raises for non-2xx
     * answers.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun failuresBecomeTheServersCodeAndMessage_403KeepsItsOwn_otherErrorsAreMinus100() {
        // A 500 with {"code":7,"msg":"busy"} gives ApiError(7, "busy"): the body's code wins over
        // the HTTP status.
        assertEquals(ApiError(7, "busy"), DialogUtils.toErrorResult(httpError(500, """{"code":7,"msg":"busy"}""")).error)
        // A 403 gives 403 even though the body says 7.
        assertEquals(403, DialogUtils.toErrorResult(httpError(403, """{"code":7}""")).error.code)
        assertEquals(ApiError(-100, "down"), DialogUtils.toErrorResult(IOException("down")).error)
        // The IO runner gives the block's result, or its error's ApiFailure.
        assertEquals("ok", data.awaitWithMainLooper { DialogUtils.runOnIoDispatcher { "ok" } })
        assertEquals(ApiFailure(ApiError(-100, "down")), data.awaitWithMainLooper { DialogUtils.runOnIoDispatcher { throw IOException("down") } })
    }

    @Test
    fun openBrowserOpensTheInAppPageWithItsUrlAndTitle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DialogUtils.openBrowser(activity, "http://127.0.0.1/policy.html", "隐私政策")
        // Robolectric records the started intent instead of launching it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, intent.component!!.className)
        assertEquals("http://127.0.0.1/policy.html" to "隐私政策", intent.getStringExtra("url") to intent.getStringExtra("title"))
    }
}
