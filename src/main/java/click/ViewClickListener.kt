package click

import android.view.View
import android.widget.Toast
import app.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionStrictBinding

/**
 * R8-merged click lambdas over a binding, a callback and their host, chosen by [kind]: 5 is the
 * strict privacy dialog's agree button, 6 the default one's.
 */
class ViewClickListener(
    private val kind: Int,
    private val binding: Any,
    private val callback: Any,
    private val host: Any,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            5 -> {
                // Strict mode: agreeing needs the box checked first.
                if ((binding as LayoutPrivacyActionStrictBinding).checkbox.isChecked) {
                    (host as PrivacyDialog).mainDialog.dismiss()
                    (callback as () -> Unit).invoke()
                } else {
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
