package actions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * The hot-search panels' view model (the `activityViewModel()` lambda of kinds 4-6): the browser's
 * [BrowserViewModel] in the store of the owner that [ownerProducer] gives (the host activity).
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class HotSearchViewModelFactory(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any,
    private val kind: Int,
) : () -> BrowserViewModel {
    override fun invoke(): BrowserViewModel {
        val owner = ownerProducer() as ViewModelStoreOwner
        // The extras come from the fragment's activity. requireActivity throws when the fragment
        // is not attached.
        return resolveViewModel(BrowserViewModel::class, owner.viewModelStore, null, fragment.requireActivity().defaultViewModelCreationExtras, null, fragment.getKoinScope(), null)
    }
}
