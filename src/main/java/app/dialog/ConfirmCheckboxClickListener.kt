/*
 * Click handler for ConfirmWithCheckboxDialog: kind 0 sends the checkbox's checked state to
 * confirmCallback and then dismisses, and any other kind only dismisses.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog

class ConfirmCheckboxClickListener(
    private val dialog: ConfirmWithCheckboxDialog,
    private val kind: Int
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        when(kind){
            0 -> {
                dialog.confirmCallback.invoke(dialog.binding.checkbox.isChecked)
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
