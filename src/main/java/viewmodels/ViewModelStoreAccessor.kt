package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** The store the shortcut pages keep their view model in: their activity's, so all pages share one. */
class ViewModelStoreAccessor(private val fragment: Fragment, private val kind: Int) : () -> ViewModelStore {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
