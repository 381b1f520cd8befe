/*
 * Closes the PrivacyDialog's main dialog, then shows its confirm dialog in its place.
 */
package app.dialog

import android.view.View

class SwapDialogListener(
    private val host: PrivacyDialog
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        host.mainDialog.dismiss()
        host.confirmDialog.show()
    }
}
