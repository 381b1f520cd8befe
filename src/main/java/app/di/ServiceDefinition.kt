/*
 * Holds Koin definition lambdas for the data layer: DAOs taken from the Room CacheDatabase, Gson
 * and Retrofit setup, Retrofit service interfaces, and repositories and stores built directly,
 * some from the injected Context. Each lambda resolves its dependencies with get only when it
 * runs, so CacheDatabase, Context, OkHttpClient and Gson must be registered in the Koin graph by
 * then. Whether a definition yields one shared instance or a new one per request depends on how a
 * module registers it, as NetworkModule does for the networking pieces.
 */
package app.di

import android.content.Context
import app.ad.AdManager
import app.bookmark.BookmarkRepository
import app.data.FileStore
import app.data.SessionStore
import app.data.SettingsStore
import app.data.TabStore
import app.history.HistoryRepository
import app.home.HomeRepository
import app.local.ContextInfo
import app.local.SharedPrefs
import app.log.LogUtil
import app.rank.RankRepository
import app.reward.RewardManager
import app.reward.RewardStore
import app.reward.RewardTimer
import app.reward.RewardTipState
import app.search.SearchRepository
import app.user2.UserRepository
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.BookmarkDao
import com.mivovex.android.repository.db.dao.DownloadDao
import com.mivovex.android.repository.db.dao.FavoriteDao
import com.mivovex.android.repository.db.dao.SearchHistoryDao
import com.mivovex.android.repository.db.dao.TabDao
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.ShortCutService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dao.ShortCutEntryDao
import history.HistoryDao
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every definition is a val assigned exactly once in init, which as an object initializer runs on
 * the first access to any member.
 */
object ServiceDefinition {
    @JvmStatic
    val cacheDaoProviderA: Definition<BookmarkDao>
    @JvmStatic
    val cacheDaoProviderB: Definition<HistoryDao>
    @JvmStatic
    val cacheDaoProviderC: Definition<SearchHistoryDao>
    @JvmStatic
    val cacheDaoProviderD: Definition<ShortCutEntryDao>
    @JvmStatic
    val cacheDaoProviderE: Definition<DownloadDao>
    @JvmStatic
    val cacheDaoProviderF: Definition<FavoriteDao>
    @JvmStatic
    val cacheDaoProviderG: Definition<TabDao>
    @JvmStatic
    val contextInfoProvider: Definition<ContextInfo>
    @JvmStatic
    val sharedPrefsProvider: Definition<SharedPrefs>
    @JvmStatic
    val gsonProvider: Definition<Gson>
    @JvmStatic
    val resultTransformerProvider: Definition<ResultFlowTransformer>
    @JvmStatic
    val retrofitBuilderProvider: Definition<Retrofit>

    @JvmStatic
    val networkingProviderA: Definition<HomeRepository>

    @JvmStatic
    val networkingProviderB: Definition<SearchRepository>

    @JvmStatic
    val networkingProviderC: Definition<BookmarkRepository>

    @JvmStatic
    val networkingProviderD: Definition<HistoryRepository>

    @JvmStatic
    val networkingProviderE: Definition<UserRepository>

    @JvmStatic
    val networkingProviderF: Definition<RankRepository>

    @JvmStatic
    val networkingProviderG: Definition<LoginService>

    @JvmStatic
    val serviceProviderA: Definition<ShortCutService>

    @JvmStatic
    val serviceProviderB: Definition<RankService>

    @JvmStatic
    val serviceProviderC: Definition<SettingsStore>

    @JvmStatic
    val serviceProviderD: Definition<TabStore>

    @JvmStatic
    val serviceProviderE: Definition<FileStore>

    @JvmStatic
    val serviceProviderF: Definition<SessionStore>

    @JvmStatic
    val serviceProviderG: Definition<RewardStore>

    @JvmStatic
    val serviceProviderH: Definition<RewardManager>

    @JvmStatic
    val serviceProviderI: Definition<RewardTimer>

    @JvmStatic
    val serviceProviderJ: Definition<RewardTipState>

    @JvmStatic
    val serviceProviderK: Definition<AdManager>

    init {
        // DAOs are obtained from the resolved CacheDatabase rather than constructed, so they work
        // on that database instance.
        cacheDaoProviderA = { get<CacheDatabase>().bookmarkDao() }
        cacheDaoProviderB = { get<CacheDatabase>().historyDao() }
        cacheDaoProviderC = { get<CacheDatabase>().searchHistoryDao() }
        cacheDaoProviderD = { get<CacheDatabase>().shortcutDao() }
        cacheDaoProviderE = { get<CacheDatabase>().downloadDao() }
        cacheDaoProviderF = { get<CacheDatabase>().favoriteDao() }
        cacheDaoProviderG = { get<CacheDatabase>().tabDao() }
        contextInfoProvider = { ContextInfo(get<Context>()) }
        sharedPrefsProvider = { SharedPrefs(get<Context>()) }
        // Date fields use a 24-hour year-month-day pattern, setLenient lets parsing accept
        // malformed JSON such as unquoted names, and non-static inner classes are left out of
        // serialization.
        gsonProvider =
            {
                GsonBuilder().disableInnerClassSerialization().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()
            }
        resultTransformerProvider =
            { ResultFlowTransformer() }

        // The base URL is read from the Koin property "host", which must be set before the first
        // Retrofit is built and is logged at debug level; Retrofit requires a base URL with path
        // segments to end in a slash.
        retrofitBuilderProvider =
            {
                val baseUrl = getProperty<String>("host")
                LogUtil.debug("Network Retrofit base url is $baseUrl")
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(get<OkHttpClient>())
                    .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
                    .build()
            }

        // These repositories are constructed with no arguments, so nothing is injected into them
        // through these definitions.
        networkingProviderA = { HomeRepository() }

        networkingProviderB = { SearchRepository() }

        networkingProviderC = { BookmarkRepository() }

        networkingProviderD = { HistoryRepository() }

        networkingProviderE = { UserRepository() }

        networkingProviderF = { RankRepository() }

        // Retrofit.create returns a proxy implementing the interface; because Retrofit is a
        // factory in NetworkModule, each service resolved here gets its own Retrofit and
        // OkHttpClient.
        networkingProviderG = {
            get<Retrofit>().create(LoginService::class.java)
        }

        serviceProviderA = {
            get<Retrofit>().create(ShortCutService::class.java)
        }

        serviceProviderB = {
            get<Retrofit>().create(RankService::class.java)
        }

        // The stores and reward helpers take no dependencies, except FileStore, RewardStore and
        // AdManager, which receive the Context Koin resolves.
        serviceProviderC = {
            SettingsStore()
        }

        serviceProviderD = {
            TabStore()
        }

        serviceProviderE = {
            FileStore(get<Context>())
        }

        serviceProviderF = {
            SessionStore()
        }

        serviceProviderG = {
            RewardStore(get<Context>())
        }

        serviceProviderH = {
            RewardManager()
        }

        serviceProviderI = {
            RewardTimer()
        }

        serviceProviderJ = {
            RewardTipState()
        }

        // AdManager gets the Context resolved at the moment this lambda runs, like FileStore and
        // RewardStore above.
        serviceProviderK = {
            AdManager(get<Context>())
        }
    }
}
