/*
 * Click handler for CustomDialog: kinds 0 to 2 dismiss the dialog and then send their own kind
 * number to the callback.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CustomDialog

class CustomDialogClickListener(
    private val dialog: CustomDialog,
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : ((View) -> Unit) {

    /**
     * Works the same as the primary constructor, with the first two parameters swapped.
     */
    constructor(
        callback: (Any?) -> Unit,
        dialog: CustomDialog,
        kind: Int
    ) : this(dialog, callback, kind){

    }

    override fun invoke(view: View) {
        when(kind){
            0x0 -> {
                dialog.dismiss()
                this.callback(0x0)
            }
            0x1 -> {
                dialog.dismiss()
                this.callback(0x1)
            }
            0x2 -> {
                dialog.dismiss()
                this.callback(0x2)
            }
            // Kinds 3 and above leave the dialog open and give the callback a DismissAction that
            // wraps the dialog with flag 0 or 1.
            0x3->{
                this.callback(DismissAction(dialog, 0))
            }
            else -> {
                this.callback(DismissAction(dialog, 1))
            }
        }
    }
}
