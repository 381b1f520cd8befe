package util

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard that [view] may have open. */
fun hideKeyboard(view: View) {
    // Skipped when no input method service is available.
    view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}
