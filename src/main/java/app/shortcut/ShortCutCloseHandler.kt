/*
 * Finishes the shortcut activity each time it is invoked, whatever View is passed.
 */
package app.shortcut

import android.view.View
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity

internal class ShortCutCloseHandler(private val activity: ShortCutActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.finish()
    }
}
