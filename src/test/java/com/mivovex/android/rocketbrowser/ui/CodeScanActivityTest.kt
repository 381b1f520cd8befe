/*
 * Robolectric tests that feed CodeScanActivity its two kinds of input and check what it hands
 * back. One kind is a camera preview frame and the other is a photo picked through the activity's
 * gallery request. Each case launches the activity for a result and gives it an image: either a QR
 * code of `url` or a blank picture. It then runs the main looper so that the decode's report
 * reaches the activity. `scanned()` reads the outcome as the result code paired with the
 * "scannedText" extra. Native graphics mode lets the bitmaps be really drawn, compressed and read
 * back.
 */
package com.mivovex.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodeScanActivityTest {
    /**
     * Text encoded in every QR code here; both successful cases expect exactly this string back.
     */
    private val url = "https://example.com/qr?id=42"

    /**
     * Launched for a result so that `result` can be read once the activity finishes itself.
     */
    private fun launch() = ActivityScenario.launchActivityForResult<CodeScanActivity>(
        Intent(ApplicationProvider.getApplicationContext(), CodeScanActivity::class.java))

    /** The scanner's result once the main looper has run the decode's report. */
    private fun ActivityScenario<CodeScanActivity>.scanned(): Pair<Int, String?> {
        // The decode's report is posted to the main looper, so without this idle the result would
        // be read before the activity has set it.
        shadowOf(Looper.getMainLooper()).idle()
        return result.resultCode to result.resultData?.getStringExtra("scannedText")
    }

    @Test
    fun aCameraFrameHoldingAQrCodeReturnsItsText() {
        val scenario = launch()
        scenario.onActivity { activity ->
            val camera = activity.binding.zxingview.camera!!
            // Read from the shadow camera's parameters, so the frame matches whatever preview size
            // the activity configured.
            val size = camera.parameters.previewSize
            // The code is square and must fit inside the frame, so its side is the shorter
            // dimension; a 640x480 preview gives a 480x480 code.
            val side = minOf(size.width, size.height)
            val code = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, side, side)
            // An NV21 frame: the luminance plane with the code at its top left, then neutral chroma.
            val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
            for (y in 0 until size.height) for (x in 0 until size.width) {
                // Dark modules become luminance 0 and everything else 255, including the area
                // right of and below the code square.
                frame[y * size.width + x] = if (x < side && y < side && code[x, y]) 0 else 255.toByte()
            }
            // Hands the frame to the preview callback the activity registered on the camera, as a
            // real camera would.
            shadowOf(camera).invokePreviewCallback(frame)
        }
        assertEquals(Activity.RESULT_OK to url, scenario.scanned())
    }

    /**
     * Writes the picture to a PNG file, presses the pick button, and answers the request that the
     * button started with that file's Uri.
     */
    private fun pick(scenario: ActivityScenario<CodeScanActivity>, picture: Bitmap) {
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "pick.png")
        // PNG is lossless, so the quality value of 100 has no effect on the written pixels.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        scenario.onActivity { activity ->
            activity.binding.btnPickPhoto.performClick()
            // The click must have started an activity for a result; its intent is what
            // `receiveResult` matches to route the answer back.
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    /**
     * Draws each set module black and each clear one white, at one pixel per module.
     */
    private fun BitMatrix.toBitmap() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
        for (y in 0 until height) for (x in 0 until width) it.setPixel(x, y, if (this[x, y]) Color.BLACK else Color.WHITE)
    }

    @Test
    fun aPickedPhotoIsDecoded() {
        val scenario = launch()
        // A 200x200 code, scaled up from its module grid by the QR writer.
        pick(scenario, QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 200, 200).toBitmap())
        assertEquals(Activity.RESULT_OK to url, scenario.scanned())
    }

    @Test
    fun aPhotoWithoutACodeToastsAndStaysOpen() {
        val scenario = launch()
        // An all-white 120x120 picture contains no code, so the decode finds nothing.
        pick(scenario, Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        shadowOf(Looper.getMainLooper()).idle()
        // The activity's no-code toast is expected, in place of a result.
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast())
        // A failed decode must leave the scanner open for another try.
        scenario.onActivity { assertFalse(it.isFinishing) }
    }
}
