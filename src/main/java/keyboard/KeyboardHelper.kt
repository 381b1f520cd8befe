package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {
    /** Focuses [view] and, [delay] ms later (once the window can take it), shows the soft keyboard for it. */
    fun focusAndShowKeyboard(view: View, delay: Long) {
        view.requestFocus()
        // Runs delay ms after the focus request; SHOW_IMPLICIT lets the system decline.
        view.postDelayed({
            view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delay)
    }
}
