package tabs

import android.graphics.Bitmap
import kotlinx.coroutines.flow.StateFlow

/** One browser tab, as the tab list and the toolbar follow it. */
interface TabItem {
    /** The page's title; null before a page loads. */
    val titleFlow: StateFlow<String?>

    /** The page's URL; null while the tab shows its home page. */
    val urlFlow: StateFlow<String?>

    /**
     * Null while the tab has no icon bitmap.
     */
    val iconFlow: StateFlow<Bitmap?>

    /** Loading progress, 0 to 100. */
    val progressFlow: StateFlow<Int>

    val canGoBackFlow: StateFlow<Boolean>
}
