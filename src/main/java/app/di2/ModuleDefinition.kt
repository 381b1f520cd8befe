/*
 * Holds Koin definition lambdas that are told apart by an integer index. When Koin invokes one
 * with a scope and parameters, it builds one object: a service component, the settings store, a
 * view model or a WeChat API client. Some view models take constructor arguments from the call's
 * ParametersHolder. The WeChat client reads its app id from Koin properties and its Context from
 * the scope. The index is fixed at construction, so this one class stands in for every definition.
 */
package app.di2

import android.content.Context
import app.common.FatalErrorHandler
import app.data.SettingsStore
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.LauncherViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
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
import com.mivovex.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchViewModel
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.ui.user.UserInfoViewModel
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import logging.LogConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extending Lambda with arity 2 lets the instance report itself as a two-argument Kotlin function
 * object. The index is a val and picks the branch in invoke.
 */
class ModuleDefinition(val index: Int) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {

  /**
   * There is one shared instance for each index from 0 to 29. Indexes 0 through 28 have their own
   * branch in invoke, while factory29 falls through to the else branch.
   */
  companion object {
    val factory0 = ModuleDefinition(0)
    val factory1 = ModuleDefinition(1)
    val factory2 = ModuleDefinition(2)
    val factory3 = ModuleDefinition(3)
    val factory4 = ModuleDefinition(4)
    val factory5 = ModuleDefinition(5)
    val factory6 = ModuleDefinition(6)
    val factory7 = ModuleDefinition(7)
    val factory8 = ModuleDefinition(8)
    val factory9 = ModuleDefinition(9)
    val factory10 = ModuleDefinition(10)
    val factory11 = ModuleDefinition(11)
    val factory12 = ModuleDefinition(12)
    val factory13 = ModuleDefinition(13)
    val factory14 = ModuleDefinition(14)
    val factory15 = ModuleDefinition(15)
    val factory16 = ModuleDefinition(16)
    val factory17 = ModuleDefinition(17)
    val factory18 = ModuleDefinition(18)
    val factory19 = ModuleDefinition(19)
    val factory20 = ModuleDefinition(20)
    val factory21 = ModuleDefinition(21)
    val factory22 = ModuleDefinition(22)
    val factory23 = ModuleDefinition(23)
    val factory24 = ModuleDefinition(24)
    val factory25 = ModuleDefinition(25)
    val factory26 = ModuleDefinition(26)
    val factory27 = ModuleDefinition(27)
    val factory28 = ModuleDefinition(28)
    val factory29 = ModuleDefinition(29)
  }

  /**
   * Every call constructs a new object rather than returning a stored one. Only branches 4, 13,
   * 14, 15, 17 and the else branch read scope or params; the rest ignore both arguments.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): Any{
    // Any index not listed below, which means factory29 here, gets a WeChat API built with an
    // empty id and a false flag.
    return when(index){
      0 -> ServiceComponent()
      1 -> AnalyticsComponent()
      2 -> FatalErrorHandler()
      3 -> LazyStateHolder()
      4 -> {
        // The app id comes from the properties registered with Koin and is logged before use. The
        // client is then built with the Context resolved from the same scope and a true flag.
        val appId: String = scope.getProperty("wechatAppId")
        LogConfig.log("wechatAppId $appId")
        WXAPIFactory.createWXAPI(scope.get<Context>(), appId, true)
      }
      5 -> SettingsStore()
      6 -> ShortCutViewModel()
      7 -> ShortCutEntryViewModel()
      8 -> RegisterViewModel()
      9 -> UserInfoViewModel()
      10 -> RecentFileViewModel()
      11 -> FileStatisticsViewModel()
      12 -> DocumentFilesViewModel()
      // The caller must pass an Array<String> among the parameters, or this lookup fails.
      13 -> ApplicationFilesViewModel(params.get<Array<String>>())
      // This needs an Int in the call's parameters.
      14 -> SingleTypeFileViewModel(params.get<Int>())
      15 -> MediaDirectoryViewModel(params.get<Int>())
      16 -> BrowserTabViewModel()
      // Both values are fetched from params by type, one Int and one String, so the caller must
      // supply both.
      17 -> MediaFileViewModel(params.get<Int>(), params.get<String>())
      18 -> StorageExplorerViewModel()
      19 -> EditModeViewModel()
      20 -> BrowserSettingViewModel()
      21 -> SearchViewModel()
      22 -> CustomSearchEngineViewModel()
      23 -> BrowserViewModel()
      24 -> LauncherViewModel()
      25 -> InterstitialAdViewModel()
      26 -> FavoritesViewModel()
      27 -> FavoriteStateViewModel()
      28 -> BrowserHistoryViewModel()
      else -> WXAPIFactory.createWXAPI(scope.get<Context>(), "", false)
    }
  }

}
