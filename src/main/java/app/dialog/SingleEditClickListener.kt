/*
 * Click handler for SingleEditDialog buttons: kind 0 clears the text, kind 1 confirms it and any
 * other kind dismisses.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog

class SingleEditClickListener(
    private val dialog: SingleEditDialog,
    private val kind: Int
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        when(kind){
            0 -> {
                dialog.binding.editText.text?.clear()
            }
            1 -> {
                // Null or blank text does nothing, and the dialog stays open because this branch
                // never dismisses it.
                dialog.binding.editText.text?.toString()?.takeIf { it.isNotBlank() }?.let {
                    dialog.onConfirm(dialog, dialog.data, it)
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
