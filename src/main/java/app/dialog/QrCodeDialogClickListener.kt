/*
 * Click handler for CustomerQRCodeDialog: kind 0 only dismisses, and any other kind runs the
 * dialog's callback first and then dismisses.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CustomerQRCodeDialog

class QrCodeDialogClickListener(
    private val dialog: CustomerQRCodeDialog,
    private val kind: Int
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        when(kind){
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.callback.invoke()
                dialog.dismiss()
            }
        }
    }
}
