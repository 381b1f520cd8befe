package click

import android.view.View
import android.widget.Toast
import app.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.databinding.DialogCenterBirthPickBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionStrictBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * Click lambdas over a binding, a callback and their host, chosen by [kind]: 1 is the
 * birthday dialog's confirm (the picked date, yyyy-MM-dd, goes to the callback), 5 the strict
 * privacy dialog's agree button, 6 the default one's.
 */
class ViewClickListener(
    private val kind: Int,
    private val binding: Any,
    private val callback: Any,
    private val host: Any,
) : (View) -> Unit {

    /**
     * A kind paired with the wrong binding, callback or host type throws ClassCastException at the
     * click, not at construction.
     */
    override fun invoke(view: View) {
        // Every kind other than 1 and 5 takes the default dialog's path, with no checkbox test.
        when (kind) {
            1 -> {
                // %02d pads month and day to two digits, so 7 becomes 07; %04d pads the year to
                // four.
                val picker = (binding as DialogCenterBirthPickBinding).pickerView
                (host as QMUIBaseDialog).dismiss()
                (callback as (Any?) -> Unit).invoke(
                    String.format("%04d-%02d-%02d", picker.selectedYear, picker.selectedMonth, picker.selectedDay)
                )
            }
            5 -> {
                // Strict mode: agreeing needs the box checked first.
                if ((binding as LayoutPrivacyActionStrictBinding).checkbox.isChecked) {
                    (host as PrivacyDialog).mainDialog.dismiss()
                    (callback as () -> Unit).invoke()
                } else {
                    // Nothing is dismissed or called; the dialog stays open until the box is
                    // checked.
                    Toast.makeText(view.context, "请阅读并勾选《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                (host as PrivacyDialog).mainDialog.dismiss()
                (callback as () -> Unit).invoke()
            }
        }
    }
}
