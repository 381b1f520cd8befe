/*
 * A function object whose switch selects what invoke returns, with one companion preset for each
 * switch value. Most branches build a new object on every call, such as a date format, a cache, a
 * UUID string or a Retrofit ReportApi. Values 23, 24 and 26 to 28 return the shared
 * AdConfigCache.cache, and anything else returns AdLocalCache.cache. Values 0 to 2 and 12 to 16
 * return Unit. Branch 22 needs Koin already started with an Interceptor definition, because it
 * resolves that interceptor from GlobalContext.
 */
package searchui

import network.JsonHolder as GsonHolder
import okhttp3.logging.HttpLoggingInterceptor as NetworkInterceptor
import okhttp3.Interceptor
import com.hncj.android.ad.core.splash.SplashAdManager
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.tencent.mmkv.MMKV
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import com.hncj.android.ad.repository.ReportRepository
import retrofit2.Retrofit.Builder as ApiBuilder
import com.hncj.android.ad.repository.ReportApi
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import com.hncj.android.ad.repository.localcache.InMemoryCache
import com.hncj.android.ad.repository.localcache.MmkvCache
import ad.sdk.BitmapLoader
import ad.sdk.BusinessIdLifecycleObserver

class AppServiceFactory(
    @JvmField val switch: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (switch) {
        0, 1, 2 -> Unit
        3 -> MMKV.defaultMMKV()
        // Each call builds a fresh SimpleDateFormat; that class is not thread-safe, so callers
        // should not share one instance across threads.
        4 -> SimpleDateFormat("HH:mm", Locale.CHINA)
        5 -> SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        6 -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        7 -> SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
        8 -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        9 -> SimpleDateFormat("MM/dd", Locale.CHINA)
        10 -> MmkvCache(MMKV.defaultMMKV())
        11 -> InMemoryCache()
        12, 13, 14, 15, 16 -> Unit
        17 -> BitmapLoader()
        18 -> BusinessIdLifecycleObserver()
        // A new random 36-character UUID string on every call.
        19 -> UUID.randomUUID().toString()
        20 -> SplashAdManager()
        21 -> ReportRepository()
        22 -> {
            val apiBuilder = ApiBuilder()
            val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(10, 5L, TimeUnit.MINUTES))
                .addInterceptor(GlobalContext.get().get<Interceptor>())
                .addNetworkInterceptor(NetworkInterceptor())
            val logging = LoggingInterceptor(androidx.compose.ui.graphics.colorspace.a_2(0))
            // BODY logs headers and full bodies of requests and responses.
            logging.level = LoggingInterceptor.Level.BODY
            // Added after the header interceptor, so it logs requests as that interceptor left them.
            clientBuilder.addInterceptor(logging)
            val client = clientBuilder.build()
            Objects.requireNonNull(client, "client == null")
            apiBuilder.client(client)
            apiBuilder.baseUrl("https://report-api.example/")
            // Responses are parsed with the app's shared Gson instance from GsonHolder.
            apiBuilder.addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
            // Each call builds a new client and a new Retrofit instance, so calls do not share a
            // connection pool.
            apiBuilder.build().create(ReportApi::class.java)
        }
        23 -> AdConfigCache.cache
        24 -> AdConfigCache.cache
        // Unlike case 10, this opens the MMKV instance with id "adConfig" instead of the default
        // one.
        25 -> MmkvCache(MMKV.mmkvWithID("adConfig"))
        26 -> AdConfigCache.cache
        27 -> AdConfigCache.cache
        28 -> AdConfigCache.cache
        else -> AdLocalCache.cache
    }

    /**
     * Each preset fixes one switch value; AD_LOCAL_CACHE uses 29, which has no branch of its own
     * and so reaches the else branch.
     */
    companion object {
        @JvmField val NO_OP_1 = AppServiceFactory(1)
        @JvmField val NO_OP_2 = AppServiceFactory(2)
        @JvmField val MMKV_INSTANCE = AppServiceFactory(3)
        @JvmField val TIME_HOURS_MINUTES = AppServiceFactory(4)
        @JvmField val TIME_DAY_MINUTES = AppServiceFactory(5)
        @JvmField val DATE_ISO = AppServiceFactory(6)
        @JvmField val DATE_SLASH = AppServiceFactory(7)
        @JvmField val DATE_TIME_ISO = AppServiceFactory(8)
        @JvmField val DATE_DAY = AppServiceFactory(9)
        @JvmField val CACHE_STORE = AppServiceFactory(10)
        @JvmField val JSON_ENTRY = AppServiceFactory(11)
        @JvmField val NO_OP_12 = AppServiceFactory(12)
        @JvmField val NO_OP_13 = AppServiceFactory(13)
        @JvmField val NO_OP_14 = AppServiceFactory(14)
        @JvmField val NO_OP_15 = AppServiceFactory(15)
        @JvmField val NO_OP_16 = AppServiceFactory(16)
        @JvmField val CONFIG_PROVIDER = AppServiceFactory(17)
        @JvmField val DEVICE_INFO = AppServiceFactory(18)
        @JvmField val UUID_GENERATOR = AppServiceFactory(19)
        @JvmField val SPLASH_MANAGER = AppServiceFactory(20)
        @JvmField val APP_INITIALIZER = AppServiceFactory(21)
        @JvmField val HTTP_CLIENT = AppServiceFactory(22)
        @JvmField val AD_CONFIG_CACHE_1 = AppServiceFactory(23)
        @JvmField val AD_CONFIG_CACHE_2 = AppServiceFactory(24)
        @JvmField val AD_CONFIG_MMKV = AppServiceFactory(25)
        @JvmField val AD_CONFIG_CACHE_3 = AppServiceFactory(26)
        @JvmField val AD_CONFIG_CACHE_4 = AppServiceFactory(27)
        @JvmField val AD_CONFIG_CACHE_5 = AppServiceFactory(28)
        @JvmField val AD_LOCAL_CACHE = AppServiceFactory(29)
    }
}
