package click

import android.view.View
import com.mivovex.android.rocketbrowser.databinding.DialogCenterBirthPickBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * R8-merged click lambdas over a binding, a callback and their host, chosen by [kind]: 1 is the
 * birthday dialog's confirm, which hands the picked date (yyyy-MM-dd) on and closes the dialog.
 */
class ViewClickListener(
    private val kind: Int,
    private val binding: Any,
    private val callback: Any,
    private val host: Any,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val picker = (binding as DialogCenterBirthPickBinding).pickerView
        (host as QMUIBaseDialog).dismiss()
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Unit).invoke(
            String.format("%04d-%02d-%02d", picker.selectedYear, picker.selectedMonth, picker.selectedDay)
        )
    }
}
