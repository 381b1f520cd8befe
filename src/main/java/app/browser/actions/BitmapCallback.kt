/*
 * Handles a bitmap for BrowserFragment by storing it as the fragment's preview, clearing
 * backHandled, and then passing it to the wrapped callback.
 */
package app.browser.actions

import android.graphics.Bitmap
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class BitmapCallback(
    private val fragment: BrowserFragment,
    private val callback: (Bitmap) -> Unit,
    private val mode: Int
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Both branches run the same steps, so mode does not change the outcome; the fields are
        // set before the callback runs, so the callback sees the new previewBitmap.
        when (mode) {
            0 -> {
                fragment.previewBitmap = bitmap
                fragment.backHandled = false
                callback.invoke(bitmap)
            }
            else -> {
                fragment.previewBitmap = bitmap
                fragment.backHandled = false
                callback.invoke(bitmap)
            }
        }
    }
}
