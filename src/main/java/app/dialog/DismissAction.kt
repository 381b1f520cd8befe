/*
 * Dismisses the held dialog when invoked.
 */
package app.dialog

import com.mivovex.android.rocketbrowser.dialog.CustomDialog

class DismissAction(
    val dialog: CustomDialog,
    val mode: Int,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
