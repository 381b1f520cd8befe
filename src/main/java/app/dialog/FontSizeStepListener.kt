/*
 * Click handler that moves the font size seek bar by a fixed step of 20, starting from the current
 * progress of its left thumb.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet

class FontSizeStepListener(
    val sheet: FontSizeBottomSheet,
    val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Mode 0 steps the progress down by 20, any other mode steps it up
        when (mode) {
            0 -> {
                val progress = sheet.binding.fontSizeSeekBar.leftSeekBar.progress
                // For example, progress 60 becomes 40 here, and a second click gives 20; the
                // matching up branch below adds 20 instead.
                sheet.binding.fontSizeSeekBar.setProgress(progress - 20)
            }

            else -> {
                val progress = sheet.binding.fontSizeSeekBar.leftSeekBar.progress
                sheet.binding.fontSizeSeekBar.setProgress(progress + 20)
            }
        }
    }
}
