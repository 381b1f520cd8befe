/*
 * Click handler for a CheckboxBottomSheet: kind 0 passes the sheet and a copied list of its
 * selected items to its listener, and any other kind dismisses it.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet

class CheckboxSheetClickListener(
    private val sheet: CheckboxBottomSheet,
    private val kind: Int
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        when(kind){
            0 -> {
                sheet.listener?.invoke(sheet, sheet.selectedItems.toList())
            }
            else -> {
                sheet.dismiss()
            }
        }
    }
}
