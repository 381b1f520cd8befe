package app.dialog

import android.view.View

/** A close button's click; kind 6: the house splash's skip, which closes it without its jump. */
class CloseClickListener(private val closeHandler: (Boolean) -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every click gives the handler false.
        closeHandler(false)
    }
}
