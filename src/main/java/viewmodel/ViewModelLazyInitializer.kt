package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.java.KoinJavaComponent

/**
 * Resolves the view model of [type] (15: the sign-in model) from Koin, kept in the store of the
 * owner that [ownerProvider] gives (the host activity, so its fragments share it).
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelLazyInitializer(
    private val host: Any,
    private val ownerProvider: () -> Any,
    private val type: Int,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Throws ClassCastException if the provider gives something that is not a
        // ViewModelStoreOwner.
        val owner = ownerProvider() as ViewModelStoreOwner
        // An owner without a default factory gets empty creation extras.
        val extras = (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
        // Kept in the owner's store, so later calls with the same owner give the same instance.
        return resolveViewModel(RegisterViewModel::class, owner.viewModelStore, null, extras, null,
            KoinJavaComponent.getKoin().scopeRegistry.rootScope, null)
    }
}
