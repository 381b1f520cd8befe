/*
 * Click handler for the login confirmation dialog that runs the callback first and then dismisses
 * the dialog.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog

class LoginConfirmListener(
    val callback: () -> Unit,
    val dialog: LoginConfirmDialog,
    val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        callback.invoke()
        dialog.dismiss()
    }
}
