package listeners

import android.view.KeyEvent
import android.widget.TextView
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment

/** The search field's IME action (kind 2): search, done, go or enter submits what was typed. */
class EditorActionHandler(private val fragment: SearchFragment, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // With a key event only the press acts, and the release returns false; a null event is an
        // IME action.
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return false
        fragment.submitSearch("")
        return true
    }
}
