package listener

import android.view.View
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import search.history.SearchFragmentHost

/** The edit snackbar's "退出编辑" (kind 2): the history leaves edit mode. */
class ExitEditClickListener(private val host: SearchFragmentHost, private val kind: Int) : View.OnClickListener {
    /**
     * host must be a SearchFragment; any other host throws on the cast.
     */
    override fun onClick(v: View) {
        (host as SearchFragment).searchHistorySectionAdapter.setEditMode(false)
    }
}
