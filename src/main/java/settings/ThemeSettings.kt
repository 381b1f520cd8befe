package settings

import android.content.Context
import com.qmuiteam.qmui.skin.QMUISkinManager

/** The app's look as it shows now: [themeMode] is the skin in use (1 light, 2 dark). */
class ThemeSettings private constructor(private val context: Context) {
    /**
     * Read from the skin manager each time, so it follows skin changes.
     */
    val themeMode: Int
        get() = QMUISkinManager.defaultInstance(context).currentSkin

    companion object {
        /**
         * A new wrapper each call, over the application context, so no activity is held.
         */
        @JvmStatic
        fun getInstance(context: Context) = ThemeSettings(context.applicationContext)
    }
}
