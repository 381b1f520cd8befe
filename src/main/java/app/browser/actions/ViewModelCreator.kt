/*
 * Resolves an activity-scoped ViewModel through Koin, choosing its class from an integer code. The
 * instance of this class serves as the () -> ViewModel producer. Each call looks up the activity's
 * ViewModelStore with no key or qualifier, so calls for the same class against the same store get
 * the instance that store already holds. The optional factory is handed to Koin as its parameter
 * definition.
 */
package app.browser.actions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.ui.register.RegisterViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel

/**
 * The opt-in is required because getKoinScope and resolveViewModel are marked as internal Koin
 * API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelCreator(
    val activity: ComponentActivity,
    val factory: (() -> Any?)?,
    val viewModelType: Int
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The type selects which ViewModel class is resolved for the activity
        val viewModelClass: Class<out ViewModel> = when (viewModelType) {
            // Several codes share a class: 1 and 20 give BrowserViewModel, 4 and 6 give
            // EditModeViewModel, and 17 to 19 give BrowserSettingViewModel. Any code outside 0 to
            // 20, including negatives, falls through to UserInfoViewModel.
            0 -> BrowserTabViewModel::class.java
            1 -> BrowserViewModel::class.java
            2 -> ShortCutEntryViewModel::class.java
            3 -> InterstitialAdViewModel::class.java
            4 -> EditModeViewModel::class.java
            5 -> StorageExplorerViewModel::class.java
            6 -> EditModeViewModel::class.java
            7 -> RecentFileViewModel::class.java
            8 -> FileStatisticsViewModel::class.java
            9 -> ApplicationFilesViewModel::class.java
            10 -> DocumentFilesViewModel::class.java
            11 -> MediaDirectoryViewModel::class.java
            12 -> MediaFileViewModel::class.java
            13 -> SingleTypeFileViewModel::class.java
            14 -> FavoritesViewModel::class.java
            15 -> BrowserHistoryViewModel::class.java
            16 -> RegisterViewModel::class.java
            17 -> BrowserSettingViewModel::class.java
            18 -> BrowserSettingViewModel::class.java
            19 -> BrowserSettingViewModel::class.java
            20 -> BrowserViewModel::class.java
            else -> UserInfoViewModel::class.java
        }
        val viewModelStore = activity.viewModelStore
        // The factory must return a ParametersHolder. The cast to ParametersDefinition is
        // unchecked for function types, so a factory returning another type fails only when Koin
        // calls it.
        @Suppress("UNCHECKED_CAST")
        return resolveViewModel(viewModelClass.kotlin, viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), factory as ParametersDefinition?)
    }
}
