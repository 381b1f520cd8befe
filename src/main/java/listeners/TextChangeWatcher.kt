package listeners

import android.text.Editable
import android.text.TextWatcher
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment

/** Watches the search field (kind 2): the search button is enabled only while there is text to search. */
class TextChangeWatcher(private val fragment: SearchFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Blank or null text, spaces only included, keeps the button disabled, so a search never
        // starts with nothing to look up.
        fragment.binding.btnSearch.isEnabled = !s.isNullOrBlank()
    }
}
