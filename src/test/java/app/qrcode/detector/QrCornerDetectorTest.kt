/*
 * Checks the QR corner detector on a code drawn by ZXing and on matrices that hold no code.
 * Corners must lie within one pixel of the code's black area and spread over more than 80 percent
 * of its width and height. An empty or all-black matrix makes detectCorners throw
 * NotFoundException, and an 8 by 8 matrix throws already when the detector is built.
 */
package app.qrcode.detector

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCornerDetectorTest {
    @Test
    fun findsTheFourCornersAroundACode() {
        val matrix = QRCodeWriter().encode("https://example.org", BarcodeFormat.QR_CODE, 100, 100, mapOf(EncodeHintType.MARGIN to 2))
        val black = matrix.enclosingRectangle // left, top, width, height

        val corners = QrCornerDetector(matrix).detectCorners()

        assertEquals(4, corners.size)
        for (p in corners) {
            assertTrue("$p", p.x >= black[0] - 1 && p.x <= black[0] + black[2] + 1)
            assertTrue("$p", p.y >= black[1] - 1 && p.y <= black[1] + black[3] + 1)
        }
        val xs = corners.map { it.x }
        val ys = corners.map { it.y }
        // For example, a black area 90 pixels wide needs corners more than 72 pixels apart in x,
        // so four points bunched together fail.
        assertTrue(xs.max() - xs.min() > black[2] * 0.8f)
        assertTrue(ys.max() - ys.min() > black[3] * 0.8f)
    }

    @Test
    fun noCodeOrAStartBoxOutsideTheImageThrows() {
        assertThrows(NotFoundException::class.java) { QrCornerDetector(BitMatrix(50)).detectCorners() }
        val full = BitMatrix(30).apply { setRegion(0, 0, 30, 30) }
        assertThrows(NotFoundException::class.java) { QrCornerDetector(full).detectCorners() }
        assertThrows(NotFoundException::class.java) { QrCornerDetector(BitMatrix(8)) }
    }
}
