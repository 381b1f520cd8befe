package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import org.koin.core.context.GlobalContext

/**
 * Gives a shortcut page its ShortCutViewModel (kinds 21 to 25 are the pages) from the store that
 * [store] hands out, made by Koin when the store has none yet.
 */
class ViewModelLazyValue(
    private val fragment: Fragment,
    private val store: () -> ViewModelStore,
    private val kind: Int,
) : () -> ShortCutViewModel {
    override fun invoke(): ShortCutViewModel {
        val factory = object : ViewModelProvider.Factory {
            // Runs only when the store has no ShortCutViewModel yet; Koin builds it from the
            // requested class.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get(modelClass.kotlin)
        }
        // Keyed by class, so all pages sharing the store get one instance.
        return ViewModelProvider(store(), factory)[ShortCutViewModel::class.java]
    }
}
