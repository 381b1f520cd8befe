package dialogs

import android.app.Dialog
import android.view.View

/** A dialog button: dismisses [dialog], then runs [action] (kind tells the buttons apart in logs). */
class DialogClickListener(private val dialog: Dialog, private val action: () -> Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismissed first, so the dialog closes even if action throws.
        dialog.dismiss()
        action()
    }
}
