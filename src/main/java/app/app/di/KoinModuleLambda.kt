package app.di

import account.AccountManager
import application.AppConfig
import application.AppDefinitions
import app.di2.AppModules
import application.AppSettings
import application.AppState
import application.CoreComponentDefinition
import application.InterceptorDefinition
import application.PlatformDefinitions
import application.RuntimeComponentDefinition
import catalog.CatalogManager
import client.ApiClientProvider
import collection.CollectionManager
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.ShortCutService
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
import com.csyzmkj.csbrowser.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import common.CommonManager
import content.ContentManager
import core.CoreComponent
import datastore.PreferenceStore
import datastore.SessionStore
import feature.FeatureCache
import feature.FeatureConfig
import feature.FeatureManager
import feature.FeatureStore
import okhttp3.Interceptor
import org.koin.core.module.Module
import platform.PlatformComponent
import ranking.RankingManager
import record.RecordManager
import remote.RemoteCache
import remote.RemoteConfig
import remote.RemoteSource
import repository.CacheRepository
import repository.ConfigRepository
import repository.EntryRepository
import repository.ItemRepository
import repository.ListRepository
import repository.RecordRepository
import repository.StateRepository
import runtime.RuntimeComponent
import skin.SkinBuilder
import support.SupportManager
import toolkit.ToolkitManager
import kotlin.jvm.internal.Lambda

/**
 * 按 [index] 分派的 lambda 实现：Koin 模块装配以及若干回调。
 */
class KoinModuleLambda(@JvmField val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Returns its argument unchanged. It is used by indices 7, 8 and 13.
     */
    fun passThrough(response: LoginResponse): LoginResponse {
        return response
    }

    /**
     * Accepts a ShortCutEntry and does nothing. The argument is only type-checked by the caller's
     * cast.
     */
    fun ignoreShortCutEntry(entry: ShortCutEntry) {
    }

    /** 向模块注册对应的单例 / 工厂定义。 */
    fun buildModule(module: Module) {
        // The index values must match the companion constants. Indices 6–19 and 28–29 are not
        // module builders and end up in the else branch if passed here.
        when (index) {
            0 -> {
                module.single<RecordRepository>(definition = RepositoryDefinitions.recordRepository)
                module.single<EntryRepository>(definition = RepositoryDefinitions.entryRepository)
                module.single<ItemRepository>(definition = RepositoryDefinitions.itemRepository)
                module.single<CacheRepository>(definition = RepositoryDefinitions.cacheRepository)
                module.single<StateRepository>(definition = RepositoryDefinitions.stateRepository)
                module.single<ListRepository>(definition = RepositoryDefinitions.listRepository)
                module.single<ConfigRepository>(definition = RepositoryDefinitions.configRepository)
            }
            1 -> {
                module.single<PreferenceStore>(definition = RepositoryDefinitions.preferenceStore)
                module.single<SessionStore>(definition = RepositoryDefinitions.sessionStore)
            }
            2 -> {
                module.single<CacheDatabase>(definition = CacheDatabaseDefinition.INSTANCE)
            }
            3 -> {
                // The repository sub-modules are included before the managers are declared.
                // Declaration order does not affect Koin resolution, which happens on lookup.
                module.includes(
                    RepositoryModules.coreModule,
                    RepositoryModules.dataModule,
                    RepositoryModules.domainModule,
                    RepositoryModules.storageModule,
                    RepositoryModules.serviceModule,
                    RepositoryModules.supportModule
                )
                module.single<AccountManager>(definition = RepositoryDefinitions.accountManager)
                module.single<ContentManager>(definition = RepositoryDefinitions.contentManager)
                module.single<CollectionManager>(definition = RepositoryDefinitions.collectionManager)
                module.single<RecordManager>(definition = RepositoryDefinitions.recordManager)
                module.single<CatalogManager>(definition = RepositoryDefinitions.catalogManager)
                module.single<RankingManager>(definition = RepositoryDefinitions.rankingManager)
            }
            4 -> {
                module.single<LoginService>(definition = RepositoryDefinitions.loginService)
                module.single<ShortCutService>(definition = RepositoryDefinitions.shortCutService)
                module.single<RankService>(definition = RepositoryDefinitions.rankService)
            }
            5 -> {
                module.single<ApiClientProvider>(definition = RepositoryDefinitions.apiClientProvider)
                module.single<RemoteSource>(definition = RepositoryDefinitions.remoteSource)
                module.single<RemoteConfig>(definition = RepositoryDefinitions.remoteConfig)
                module.single<RemoteCache>(definition = RepositoryDefinitions.remoteCache)
            }
            20 -> {
                module.single<FeatureManager>(definition = RepositoryDefinitions.featureManager)
                module.single<FeatureConfig>(definition = RepositoryDefinitions.featureConfig)
                module.single<FeatureStore>(definition = RepositoryDefinitions.featureStore)
                module.single<FeatureCache>(definition = RepositoryDefinitions.featureCache)
                module.single<SupportManager>(definition = RepositoryDefinitions.supportManager)
            }
            21 -> {
                // 第一个定义在启动时即创建
                module.single<AppSettings>(createdAtStart = true, definition = AppDefinitions.appSettings)
                module.single<AppConfig>(definition = AppDefinitions.appConfig)
                module.single<CommonManager>(definition = AppDefinitions.commonManager)
                module.single<AppState>(definition = AppDefinitions.appState)
                module.single<IWXAPI>(definition = AppDefinitions.appWxApi)
                module.single<ToolkitManager>(definition = AppDefinitions.toolkitManager)
                // The included modules are added after this module's own singles. Koin rejects or
                // overrides duplicate definitions according to its allowOverride setting, so a
                // type defined both here and in an included module depends on that setting.
                module.includes(
                    AppModules.baseModule,
                    AppModules.commonModule,
                    AppModules.extensionModule,
                    AppModules.integrationModule,
                    AppModules.platformModule,
                    AppModules.utilityModule
                )
            }
            22 -> {
                module.single<CoreComponent>(definition = CoreComponentDefinition.INSTANCE)
            }
            23 -> {
                module.single<RuntimeComponent>(definition = RuntimeComponentDefinition.INSTANCE)
            }
            24 -> {
                // This is the only Interceptor binding shown. A second unqualified Interceptor
                // single elsewhere would collide with it.
                module.single<Interceptor>(definition = InterceptorDefinition.INSTANCE)
            }
            25 -> {
                // ViewModels are registered as factories, so every get() creates a new instance.
                // Nothing here retains the instance.
                module.factory<BrowserTabViewModel>(definition = AppDefinitions.browserTabViewModel)
                module.factory<SearchViewModel>(definition = AppDefinitions.searchViewModel)
                module.factory<CustomSearchEngineViewModel>(definition = AppDefinitions.customSearchEngineViewModel)
                module.factory<BrowserViewModel>(definition = AppDefinitions.browserViewModel)
                module.factory<LauncherViewModel>(definition = AppDefinitions.launcherViewModel)
                module.factory<InterstitialAdViewModel>(definition = AppDefinitions.interstitialAdViewModel)
                module.factory<FavoritesViewModel>(definition = AppDefinitions.favoritesViewModel)
                module.factory<FavoriteStateViewModel>(definition = AppDefinitions.favoriteStateViewModel)
                module.factory<BrowserHistoryViewModel>(definition = AppDefinitions.browserHistoryViewModel)
                module.factory<ShortCutViewModel>(definition = AppDefinitions.shortCutViewModel)
                module.factory<ShortCutEntryViewModel>(definition = AppDefinitions.shortCutEntryViewModel)
                module.factory<RegisterViewModel>(definition = AppDefinitions.registerViewModel)
                module.factory<UserInfoViewModel>(definition = AppDefinitions.userInfoViewModel)
                module.factory<RecentFileViewModel>(definition = AppDefinitions.recentFileViewModel)
                module.factory<FileStatisticsViewModel>(definition = AppDefinitions.fileStatisticsViewModel)
                module.factory<DocumentFilesViewModel>(definition = AppDefinitions.documentFilesViewModel)
                module.factory<ApplicationFilesViewModel>(definition = AppDefinitions.applicationFilesViewModel)
                module.factory<SingleTypeFileViewModel>(definition = AppDefinitions.singleTypeFileViewModel)
                module.factory<MediaDirectoryViewModel>(definition = AppDefinitions.mediaDirectoryViewModel)
                module.factory<MediaFileViewModel>(definition = AppDefinitions.mediaFileViewModel)
                module.factory<StorageExplorerViewModel>(definition = AppDefinitions.storageExplorerViewModel)
                module.factory<EditModeViewModel>(definition = AppDefinitions.editModeViewModel)
                module.factory<BrowserSettingViewModel>(definition = AppDefinitions.browserSettingViewModel)
            }
            26 -> {
                // This binds IWXAPI with a different definition from the one in index 21. Loading
                // both modules in one Koin application puts two definitions of the same type under
                // the same key.
                module.single<IWXAPI>(definition = AppDefinitions.wxApi)
            }
            else -> {
                module.single<PlatformComponent>(definition = PlatformDefinitions.platformComponent)
            }
        }
    }

    /**
     * Accepts any non-null value and does nothing.
     */
    fun ignoreValue(value: Any) {
    }

    /**
     * Single entry point for every instance. The branch is chosen by index, not by the argument's
     * runtime type, so each index expects one fixed argument type. A mismatched argument throws
     * ClassCastException at the cast in its branch.
     */
    override fun invoke(value: Any?): Any? {
        when (index) {
            // Indices 0–5 and 20–27 are the only ones routed to buildModule. Indices 6–19 never
            // reach it, even though buildModule would accept them.
            0, 1, 2, 3, 4, 5 -> buildModule(value as Module)
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<String, Any?>
                // getOrDefault falls back to a fresh UserInfoResponse only when the "userInfo" key
                // is absent. A key that is present with a null value yields null, which is why the
                // cast is to the nullable type. A non-null value of another type fails this cast.
                return map.getOrDefault("userInfo", UserInfoResponse()) as UserInfoResponse?
            }
            // These indices return the same LoginResponse instance they receive, so the callback
            // result is the input itself.
            7, 8, 13 -> return passThrough(value as LoginResponse)
            // These indices only cast the argument before ignoring it. A null argument therefore
            // fails the cast instead of being silently accepted.
            9, 11, 12 -> ignoreValue(value as Any)
            15, 16, 17 -> ignoreShortCutEntry(value as ShortCutEntry)
            // Index 27 has no branch of its own in buildModule, so it reaches the else branch
            // there and registers PlatformComponent. Any new module index added here without its
            // own branch in buildModule will also register PlatformComponent.
            20, 21, 22, 23, 24, 25, 26, 27 -> buildModule(value as Module)
            // Index 28 has no companion constant, so callers must construct it directly. It maps
            // two skin attributes to view property names.
            28 -> {
                val skin = value as SkinBuilder
                skin.attr(R.attr.app_skin_primary_text_color, "tabSelectedTextColor")
                skin.attr(R.attr.app_skin_favorites_tab_background, "tabBackground")
            }
            else -> {
                // 其余回调不做任何处理
            }
        }
        // Every branch that does not return explicitly yields Unit. This covers module building,
        // ignored values and unknown indices such as 10, 14, 18, 19 and 29.
        return Unit
    }

    /**
     * Each constant is one shared instance for its index, and index 28 has no entry. Because
     * behaviour depends only on the index, two instances with the same index behave identically.
     */
    companion object {

        @JvmField
        val REPOSITORY_MODULE: KoinModuleLambda = KoinModuleLambda(0)

        @JvmField
        val DATASTORE_MODULE: KoinModuleLambda = KoinModuleLambda(1)

        @JvmField
        val DATABASE_MODULE: KoinModuleLambda = KoinModuleLambda(2)

        @JvmField
        val DATA_MODULE: KoinModuleLambda = KoinModuleLambda(3)

        @JvmField
        val NETWORK_SERVICE_MODULE: KoinModuleLambda = KoinModuleLambda(4)

        @JvmField
        val REMOTE_MODULE: KoinModuleLambda = KoinModuleLambda(5)

        @JvmField
        val USER_INFO_FROM_MAP: KoinModuleLambda = KoinModuleLambda(6)

        @JvmField
        val LOGIN_RESPONSE_PASS_THROUGH: KoinModuleLambda = KoinModuleLambda(7)

        @JvmField
        val LOGIN_RESPONSE_PASS_THROUGH_2: KoinModuleLambda = KoinModuleLambda(8)

        @JvmField
        val IGNORE_VALUE: KoinModuleLambda = KoinModuleLambda(9)

        @JvmField
        val IGNORE_LOGIN_RESPONSE: KoinModuleLambda = KoinModuleLambda(10)

        @JvmField
        val IGNORE_VALUE_2: KoinModuleLambda = KoinModuleLambda(11)

        @JvmField
        val IGNORE_VALUE_3: KoinModuleLambda = KoinModuleLambda(12)

        @JvmField
        val LOGIN_RESPONSE_PASS_THROUGH_3: KoinModuleLambda = KoinModuleLambda(13)

        @JvmField
        val IGNORE_LIST: KoinModuleLambda = KoinModuleLambda(14)

        @JvmField
        val IGNORE_SHORTCUT_ENTRY: KoinModuleLambda = KoinModuleLambda(15)

        @JvmField
        val IGNORE_SHORTCUT_ENTRY_2: KoinModuleLambda = KoinModuleLambda(16)

        @JvmField
        val IGNORE_SHORTCUT_ENTRY_3: KoinModuleLambda = KoinModuleLambda(17)

        @JvmField
        val IGNORE_UNIT: KoinModuleLambda = KoinModuleLambda(18)

        @JvmField
        val IGNORE_LIST_2: KoinModuleLambda = KoinModuleLambda(19)

        @JvmField
        val FEATURE_MODULE: KoinModuleLambda = KoinModuleLambda(20)

        @JvmField
        val APP_MODULE: KoinModuleLambda = KoinModuleLambda(21)

        @JvmField
        val CORE_COMPONENT_MODULE: KoinModuleLambda = KoinModuleLambda(22)

        @JvmField
        val RUNTIME_COMPONENT_MODULE: KoinModuleLambda = KoinModuleLambda(23)

        @JvmField
        val INTERCEPTOR_MODULE: KoinModuleLambda = KoinModuleLambda(24)

        @JvmField
        val VIEW_MODEL_MODULE: KoinModuleLambda = KoinModuleLambda(25)

        @JvmField
        val WECHAT_MODULE: KoinModuleLambda = KoinModuleLambda(26)

        @JvmField
        val PLATFORM_COMPONENT_MODULE: KoinModuleLambda = KoinModuleLambda(27)

        @JvmField
        val IGNORE_INT: KoinModuleLambda = KoinModuleLambda(29)
    }
}
