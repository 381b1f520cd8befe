/*
 * Click handler for PrivacyDialog buttons that runs a callback and closes one of the host's two
 * dialogs; kind decides which dialog is closed and in what order.
 */
package app.dialog

import android.view.View

class CallbackDismissListener(
    private val callback: () -> Unit,
    private val host: PrivacyDialog,
    private val kind: Int
) : ((View) -> Unit) {

    /**
     * Fixes kind at 3, which takes the else path.
     */
    constructor(host: PrivacyDialog, callback: () -> Unit) : this (callback, host, 3) {

    }

    override fun invoke(view: View) {
        when(kind){
            0, 0x1 -> {
                callback.invoke()
                host.confirmDialog.dismiss()
            }
            else -> {
                host.mainDialog.dismiss()
                callback.invoke()
            }
        }
    }
}
