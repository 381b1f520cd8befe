/*
 * Runs a callback and dismisses a dialog in an order chosen by mode: modes 0 to 4 dismiss first,
 * and every other mode runs the callback first.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CustomDialog

class DialogClickAction(
    val dialog: CustomDialog,
    val callback: () -> Unit,
    val mode: Int,
) : (View) -> Unit {

    /**
     * The two-argument form fixes mode at 5, which lands in the else branch.
     */
    constructor(callback: () -> Unit, dialog: CustomDialog) : this(dialog, callback, 5)

    override fun invoke(view: View) {
        when (mode) {
            0, 1, 2, 3, 4 -> {
                dialog.dismiss()
                callback()
            }

            // Any other mode runs the callback before dismissing
            else -> {
                callback.invoke()
                dialog.dismiss()
            }
        }
    }
}
