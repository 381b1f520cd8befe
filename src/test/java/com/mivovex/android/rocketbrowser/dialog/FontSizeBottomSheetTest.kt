/*
 * Tests the font-size bottom sheet's seek bar, its plus and minus buttons, and
 * SeekBarValueListener, which turns bar values into reported sizes. Every change to the bar
 * reaches the callback this way, whether it is set in code, stepped by a button or dragged. The
 * reported list is therefore the history of sizes.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.dialog.SeekBarValueListener
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontSizeBottomSheetTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java)
        .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()

    @Test
    fun opensAtStoredSizeAndStepsByTwentyWithinBounds() {
        val reported = mutableListOf<Any?>()
        // The list's first entry, 100, comes before the stored size is set.
        val sheet = FontSizeBottomSheet(activity) { reported.add(it) }
        // The menu sets the stored size before showing the sheet.
        sheet.binding.fontSizeSeekBar.setProgress(140f)
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(140f, sheet.binding.fontSizeSeekBar.leftSeekBar.progress)

        sheet.binding.btnFontIncrease.performClick()
        sheet.binding.btnFontIncrease.performClick()
        assertEquals(160f, sheet.binding.fontSizeSeekBar.leftSeekBar.progress)
        // Two increases from 140 give 160 and then 160 again, since the bar stops there. Five
        // decreases give 140, 120, 100, 80 and a repeated 80 at the floor, matching the reported
        // list.
        repeat(5) { sheet.binding.btnFontDecrease.performClick() }
        assertEquals(80f, sheet.binding.fontSizeSeekBar.leftSeekBar.progress)
        assertEquals(listOf(100, 140, 160, 160, 140, 120, 100, 80, 80), reported)

        // Dragging the bar to its right end reports the largest size.
        val bar = sheet.binding.fontSizeSeekBar
        // A positive width shows the sheet has been laid out; the touch coordinates below are
        // taken from it.
        assertTrue(bar.width > 0)
        val now = SystemClock.uptimeMillis()
        // A down near the left edge and an up at the full width, both at half height, carry the
        // thumb to the right end.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.width.toFloat(), bar.height / 2f, 0))
        assertEquals(160, reported.last())
    }

    @Test
    fun onlySizesFromEightyToOneSixtyInStepsOfTwentyAreReported() {
        val reported = mutableListOf<Any?>()
        // The listener is called directly with equal left and right values. 60 and 180 lie outside
        // the range, and 90, 99.9 and 150 are off the 20-step, so only 80, 100 and 160 are
        // reported.
        val listener = SeekBarValueListener({ reported.add(it) }, 1)
        val bar = FontSizeBottomSheet(activity) {}.binding.fontSizeSeekBar
        for (value in listOf(60f, 80f, 90f, 99.9f, 100f, 150f, 160f, 180f)) {
            listener.onRangeChanged(bar, value, value, true)
        }
        assertEquals(listOf(80, 100, 160), reported)
    }
}
