package actions

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * A fragment's `by activityViewModel()` lambda: resolves the view model of [kind] (7 the tab view
 * model, else the browser view model) from Koin, kept in the store of the owner that [ownerProvider]
 * gives (the host activity, so the activity and its fragments share it).
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ActivityViewModelLoader(
    private val fragment: Fragment,
    private val ownerProvider: () -> Any,
    private val kind: Int,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner must be a ViewModelStoreOwner, or the cast throws.
        val owner = ownerProvider() as ViewModelStoreOwner
        // Uses the owner's default extras when it offers them, and empty extras otherwise.
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val type = if (kind == 7) BrowserTabViewModel::class else BrowserViewModel::class
        // Kept in the owner's store, so each call for the same owner returns the same instance.
        return resolveViewModel(type, owner.viewModelStore, null, extras, null, fragment.getKoinScope(), null)
    }
}
