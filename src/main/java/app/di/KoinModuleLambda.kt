/*
 * Bundles Koin module bodies and a few small callbacks into one single-argument function class,
 * with the behaviour chosen by an integer index fixed at construction. invoke passes a Module
 * argument to buildModule for indices 0–5 and 20–27, and each of those indices registers its own
 * group of singletons or factories. Other indices pass a login response through, pull user info
 * out of a map, apply two skin attributes, or do nothing. The companion object holds one shared
 * instance per index, so a caller chooses the behaviour by choosing the field. The argument must
 * match the type that the chosen branch casts to, or the cast throws.
 */
package app.di

import app.ad.AdManager
import app.bookmark.BookmarkRepository
import app.common.FatalErrorHandler
import app.data.FileStore
import app.data.SessionStore
import app.data.SettingsStore
import app.data.TabStore
import app.di2.AnalyticsComponent
import app.di2.FunctionSwitch
import app.di2.AppModules
import app.di2.ImageLoaderFactory
import app.di2.InterceptorFactory
import app.di2.LazyStateHolder
import app.di2.LifecycleScopeProvider
import app.di2.ModuleDefinition
import app.di2.ServiceComponent
import app.history.HistoryRepository
import app.home.HomeRepository
import app.local.ContextInfo
import app.local.SharedPrefs
import app.rank.RankRepository
import app.reward.RewardManager
import app.reward.RewardStore
import app.reward.RewardTimer
import app.reward.RewardTipState
import app.search.SearchRepository
import app.storage.StorageSource
import app.user2.UserRepository
import coil.ImageLoader
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import com.csyzmkj.csbrowser.R
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.BookmarkDao
import com.mivovex.android.repository.db.dao.DownloadDao
import com.mivovex.android.repository.db.dao.FavoriteDao
import com.mivovex.android.repository.db.dao.SearchHistoryDao
import com.mivovex.android.repository.db.dao.TabDao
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
import com.tencent.mm.opensdk.openapi.IWXAPI
import dao.ShortCutEntryDao
import history.HistoryDao
import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

/**
 * 按 [index] 分派的 lambda 实现：Koin 模块装配以及若干回调。
 */
class KoinModuleLambda(@JvmField val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Returns its argument unchanged, so the instances for indices 7, 8 and 13 act as identity
     * functions on a LoginResponse.
     */
    fun passThrough(response: LoginResponse): LoginResponse {
        return response
    }

    /**
     * Does nothing with the entry; for indices 15 to 17, invoke casts before calling it, so a
     * value of another type still throws.
     */
    fun ignoreShortCutEntry(entry: ShortCutEntry) {
    }

    /** ModuleDefinition builds every type under one signature; each binding names the type it builds. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> of(definition: (Scope, ParametersHolder) -> Any): Definition<T> = definition as Definition<T>

    /** 向模块注册对应的单例 / 工厂定义。 */
    fun buildModule(module: Module) {
        // Each branch only declares definitions. Koin builds a single on its first lookup unless
        // createdAtStart is set, and builds a factory anew on every lookup. An index without a
        // branch falls to else, so calling this with index 9 registers StorageSource instead of
        // failing.
        when (index) {
            0 -> {
                // The type argument, not the provider name, is the key that callers resolve with
                // get<BookmarkDao>() and similar calls; each DAO type gets its own singleton.
                module.single<BookmarkDao>(definition = ServiceDefinition.cacheDaoProviderA)
                module.single<HistoryDao>(definition = ServiceDefinition.cacheDaoProviderB)
                module.single<SearchHistoryDao>(definition = ServiceDefinition.cacheDaoProviderC)
                module.single<ShortCutEntryDao>(definition = ServiceDefinition.cacheDaoProviderD)
                module.single<DownloadDao>(definition = ServiceDefinition.cacheDaoProviderE)
                module.single<FavoriteDao>(definition = ServiceDefinition.cacheDaoProviderF)
                module.single<TabDao>(definition = ServiceDefinition.cacheDaoProviderG)
            }
            1 -> {
                module.single<ContextInfo>(definition = ServiceDefinition.contextInfoProvider)
                module.single<SharedPrefs>(definition = ServiceDefinition.sharedPrefsProvider)
            }
            2 -> {
                // The database singleton is bound on its own, so it can be loaded apart from the
                // DAO bindings of index 0.
                module.single<CacheDatabase>(definition = DatabaseDefinition.instance)
            }
            3 -> {
                // The six included modules load whenever this module loads. Singles are resolved
                // lazily, so the repositories below may depend on definitions from those modules
                // whatever the declaration order.
                module.includes(
                    RepositoryModules.coreModule,
                    RepositoryModules.dataModule,
                    RepositoryModules.domainModule,
                    RepositoryModules.storageModule,
                    RepositoryModules.serviceModule,
                    RepositoryModules.supportModule
                )
                // The repositories use networkingProvider A to F, and G goes to LoginService under
                // index 4, so the provider letters do not map one-to-one onto modules.
                module.single<HomeRepository>(definition = ServiceDefinition.networkingProviderA)
                module.single<SearchRepository>(definition = ServiceDefinition.networkingProviderB)
                module.single<BookmarkRepository>(definition = ServiceDefinition.networkingProviderC)
                module.single<HistoryRepository>(definition = ServiceDefinition.networkingProviderD)
                module.single<UserRepository>(definition = ServiceDefinition.networkingProviderE)
                module.single<RankRepository>(definition = ServiceDefinition.networkingProviderF)
            }
            4 -> {
                module.single<LoginService>(definition = ServiceDefinition.networkingProviderG)
                module.single<ShortCutService>(definition = ServiceDefinition.serviceProviderA)
                module.single<RankService>(definition = ServiceDefinition.serviceProviderB)
            }
            5 -> {
                // SettingsStore is also bound under index 21 with a different definition; which
                // one a lookup returns depends on which modules are loaded together and on Koin's
                // override handling.
                module.single<SettingsStore>(definition = ServiceDefinition.serviceProviderC)
                module.single<TabStore>(definition = ServiceDefinition.serviceProviderD)
                module.single<FileStore>(definition = ServiceDefinition.serviceProviderE)
                module.single<SessionStore>(definition = ServiceDefinition.serviceProviderF)
            }
            20 -> {
                module.single<RewardStore>(definition = ServiceDefinition.serviceProviderG)
                module.single<RewardManager>(definition = ServiceDefinition.serviceProviderH)
                module.single<RewardTimer>(definition = ServiceDefinition.serviceProviderI)
                module.single<RewardTipState>(definition = ServiceDefinition.serviceProviderJ)
                module.single<AdManager>(definition = ServiceDefinition.serviceProviderK)
            }
            // ServiceComponent is created eagerly, so factory0 runs while Koin starts; any
            // dependency it resolves must already be declared in a loaded module, or startup
            // throws.
            21 -> {
                // 第一个定义在启动时即创建
                module.single<ServiceComponent>(createdAtStart = true, definition = of(ModuleDefinition.factory0))
                module.single<AnalyticsComponent>(definition = of(ModuleDefinition.factory1))
                module.single<FatalErrorHandler>(definition = of(ModuleDefinition.factory2))
                module.single<LazyStateHolder>(definition = of(ModuleDefinition.factory3))
                // Index 26 binds IWXAPI as well, through factory29, so loading both modules gives
                // two definitions for the same type.
                module.single<IWXAPI>(definition = of(ModuleDefinition.factory4))
                module.single<SettingsStore>(definition = of(ModuleDefinition.factory5))
                // Here includes follows the singles, unlike index 3; its position has no effect on
                // lookup.
                module.includes(
                    AppModules.firstModule,
                    AppModules.secondModule,
                    AppModules.thirdModule,
                    AppModules.fourthModule,
                    AppModules.fifthModule,
                    AppModules.sixthModule
                )
            }
            22 -> {
                // ImageLoaderFactory, LifecycleScopeProvider and InterceptorFactory are passed
                // without of(), so each must already be a Definition of the type it is bound to.
                module.single<ImageLoader>(definition = ImageLoaderFactory)
            }
            23 -> {
                // As a single, this gives every get<CoroutineScope>() in the container the same
                // scope instance.
                module.single<CoroutineScope>(definition = LifecycleScopeProvider)
            }
            24 -> {
                // Only one unqualified Interceptor can be bound this way, and every caller that
                // resolves Interceptor gets this instance.
                module.single<Interceptor>(definition = InterceptorFactory)
            }
            25 -> {
                // View models are factories, so each injection gets a fresh instance. The factory
                // numbers do not follow the list order: BrowserTabViewModel uses factory16, while
                // factories 6 to 15 serve later entries.
                module.factory<BrowserTabViewModel>(definition = of(ModuleDefinition.factory16))
                module.factory<SearchViewModel>(definition = of(ModuleDefinition.factory21))
                module.factory<CustomSearchEngineViewModel>(definition = of(ModuleDefinition.factory22))
                module.factory<BrowserViewModel>(definition = of(ModuleDefinition.factory23))
                module.factory<LauncherViewModel>(definition = of(ModuleDefinition.factory24))
                module.factory<InterstitialAdViewModel>(definition = of(ModuleDefinition.factory25))
                module.factory<FavoritesViewModel>(definition = of(ModuleDefinition.factory26))
                module.factory<FavoriteStateViewModel>(definition = of(ModuleDefinition.factory27))
                module.factory<BrowserHistoryViewModel>(definition = of(ModuleDefinition.factory28))
                module.factory<ShortCutViewModel>(definition = of(ModuleDefinition.factory6))
                module.factory<ShortCutEntryViewModel>(definition = of(ModuleDefinition.factory7))
                module.factory<RegisterViewModel>(definition = of(ModuleDefinition.factory8))
                module.factory<UserInfoViewModel>(definition = of(ModuleDefinition.factory9))
                module.factory<RecentFileViewModel>(definition = of(ModuleDefinition.factory10))
                module.factory<FileStatisticsViewModel>(definition = of(ModuleDefinition.factory11))
                module.factory<DocumentFilesViewModel>(definition = of(ModuleDefinition.factory12))
                module.factory<ApplicationFilesViewModel>(definition = of(ModuleDefinition.factory13))
                module.factory<SingleTypeFileViewModel>(definition = of(ModuleDefinition.factory14))
                module.factory<MediaDirectoryViewModel>(definition = of(ModuleDefinition.factory15))
                module.factory<MediaFileViewModel>(definition = of(ModuleDefinition.factory17))
                module.factory<StorageExplorerViewModel>(definition = of(ModuleDefinition.factory18))
                module.factory<EditModeViewModel>(definition = of(ModuleDefinition.factory19))
                module.factory<BrowserSettingViewModel>(definition = of(ModuleDefinition.factory20))
            }
            26 -> {
                module.single<IWXAPI>(definition = of(ModuleDefinition.factory29))
            }
            else -> {
                // Index 27 reaches this branch from invoke. The cast checks only that
                // CONTEXT_PROVIDER is a two-argument function; its parameter and result types go
                // unchecked until Koin calls it.
                module.single<StorageSource>(definition = of(FunctionSwitch.CONTEXT_PROVIDER as (Scope, ParametersHolder) -> Any))
            }
        }
    }

    /**
     * A no-op sink for indices 9, 11 and 12; the cast to Any in invoke still throws on null.
     */
    fun ignoreValue(value: Any) {
    }

    /**
     * Entry point of the Function1 contract. The constructor index selects one branch, which casts
     * the argument to its expected type, so passing a String to DATA_MODULE throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (index) {
            0, 1, 2, 3, 4, 5 -> buildModule(value as Module)
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<String, Any?>
                // getOrDefault falls back only when the key is absent. An empty map yields a new
                // UserInfoResponse, while a map holding "userInfo" to null yields null, which the
                // nullable cast lets through. A value of another type under that key throws.
                return map.getOrDefault("userInfo", UserInfoResponse()) as UserInfoResponse?
            }
            7, 8, 13 -> return passThrough(value as LoginResponse)
            9, 11, 12 -> ignoreValue(value as Any)
            15, 16, 17 -> ignoreShortCutEntry(value as ShortCutEntry)
            // Index 27 has no branch of its own in buildModule, so it reaches the else branch
            // there and registers StorageSource. Any new module index added here without its
            // own branch in buildModule will also register StorageSource.
            20, 21, 22, 23, 24, 25, 26, 27 -> buildModule(value as Module)
            // No companion field uses index 28, so this branch runs only for an instance
            // constructed with that index directly.
            28 -> {
                val skin = value as QMUISkinValueBuilder
                // Each custom call ties a skin key name to a theme attribute, so the colour is
                // resolved from the active skin's theme; the key strings must match the names that
                // the reading side looks up.
                skin.custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
                skin.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
            else -> {
                // 其余回调不做任何处理
            }
        }
        // Every branch that does not return reaches this point, so module builders, no-op
        // callbacks and unmatched indices all yield Unit; only indices 6, 7, 8 and 13 return
        // anything else.
        return Unit
    }

    /**
     * Each instance's only field is its immutable index, so one instance per index can be reused
     * by any number of callers.
     */
    companion object {

        @JvmField
        val DAO_MODULE: KoinModuleLambda = KoinModuleLambda(0)

        @JvmField
        val PREFERENCES_MODULE: KoinModuleLambda = KoinModuleLambda(1)

        @JvmField
        val DATABASE_MODULE: KoinModuleLambda = KoinModuleLambda(2)

        @JvmField
        val DATA_MODULE: KoinModuleLambda = KoinModuleLambda(3)

        @JvmField
        val NETWORK_SERVICE_MODULE: KoinModuleLambda = KoinModuleLambda(4)

        @JvmField
        val STORE_MODULE: KoinModuleLambda = KoinModuleLambda(5)

        @JvmField
        val USER_INFO_FROM_MAP: KoinModuleLambda = KoinModuleLambda(6)

        @JvmField
        val LOGIN_RESPONSE_PASS_THROUGH: KoinModuleLambda = KoinModuleLambda(7)

        @JvmField
        val LOGIN_RESPONSE_PASS_THROUGH_2: KoinModuleLambda = KoinModuleLambda(8)

        @JvmField
        val IGNORE_VALUE: KoinModuleLambda = KoinModuleLambda(9)

        /**
         * Index 10 has no branch in invoke and lands in else, so it neither casts nor uses its
         * argument and returns Unit.
         */
        @JvmField
        val IGNORE_LOGIN_RESPONSE: KoinModuleLambda = KoinModuleLambda(10)

        @JvmField
        val IGNORE_VALUE_2: KoinModuleLambda = KoinModuleLambda(11)

        @JvmField
        val IGNORE_VALUE_3: KoinModuleLambda = KoinModuleLambda(12)

        @JvmField
        val LOGIN_RESPONSE_PASS_THROUGH_3: KoinModuleLambda = KoinModuleLambda(13)

        /**
         * Indices 14, 18 and 19 also reach else in invoke, so they accept any argument, null
         * included, and return Unit.
         */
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
        val IMAGE_LOADER_MODULE: KoinModuleLambda = KoinModuleLambda(22)

        @JvmField
        val APP_SCOPE_MODULE: KoinModuleLambda = KoinModuleLambda(23)

        @JvmField
        val INTERCEPTOR_MODULE: KoinModuleLambda = KoinModuleLambda(24)

        @JvmField
        val VIEW_MODEL_MODULE: KoinModuleLambda = KoinModuleLambda(25)

        @JvmField
        val WECHAT_MODULE: KoinModuleLambda = KoinModuleLambda(26)

        @JvmField
        val STORAGE_SOURCE_MODULE: KoinModuleLambda = KoinModuleLambda(27)

        /**
         * Index 29 likewise falls to else in invoke and returns Unit for any argument.
         */
        @JvmField
        val IGNORE_INT: KoinModuleLambda = KoinModuleLambda(29)
    }
}
