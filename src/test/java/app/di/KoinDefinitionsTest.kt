/*
 * Resolves the data layer from the Koin graph that DataLayerRule starts and checks how it is
 * configured. It covers Gson's date format, the OkHttp client's timeouts and interceptors, and
 * Retrofit's base URL. It also covers a list of services, DAOs and repositories, a lazy provider
 * for LoginService, and the first two decoders of Coil's ImageLoader.
 */
package app.di

import app.di.inject.KoinLazyProvider
import app.di2.HeaderInterceptor
import app.di2.ServiceComponent
import app.home.HomeRepository
import app.storage.StorageSource
import app.user2.UserRepository
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.VideoFrameDecoder
import com.google.gson.Gson
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.BookmarkDao
import com.mivovex.android.repository.db.dao.TabDao
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.ShortCutService
import history.HistoryDao
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class KoinDefinitionsTest {
    @get:Rule
    val data = DataLayerRule()

    @Test
    fun theDataLayerResolvesAsConfigured() {
        val koin = data.koin
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-01-31 08:05:00")
        // Gson writes a Date in the pattern yyyy-MM-dd HH:mm:ss, so the parsed date comes back as
        // the same text, in quotes.
        assertEquals("\"2024-01-31 08:05:00\"", koin.get<Gson>().toJson(date))

        val client = koin.get<OkHttpClient>()
        // Connect, read and write timeouts, in milliseconds: 10 s, 30 s and 10 s.
        assertEquals(listOf(10_000, 30_000, 10_000), listOf(client.connectTimeoutMillis, client.readTimeoutMillis, client.writeTimeoutMillis))
        assertTrue(client.interceptors.single() is HeaderInterceptor)
        assertTrue(client.networkInterceptors.single() is HttpLoggingInterceptor)
        // The base URL equals the mock server's root because the rule sets the host property to
        // that URL.
        assertEquals(data.server.url("/"), koin.get<Retrofit>().baseUrl())

        for (type in listOf(LoginService::class, ShortCutService::class, RankService::class, CacheDatabase::class, BookmarkDao::class,
            HistoryDao::class, TabDao::class, HomeRepository::class, UserRepository::class, StorageSource::class)) {
            // Each type is looked up by its KClass, and the resolved instance must be of that
            // type.
            assertTrue(type.isInstance(koin.get<Any>(type)))
        }
        // Selector 3 of the lazy provider over ServiceComponent must produce a LoginService.
        assertTrue(KoinLazyProvider(ServiceComponent(), 3)() is LoginService)
        // Only the order of the first two decoder factories is compared; any later factories are
        // not checked.
        val decoders = koin.get<ImageLoader>().components.decoderFactories.map { it.javaClass }.take(2)
        assertEquals(listOf(GifDecoder.Factory::class.java, VideoFrameDecoder.Factory::class.java), decoders)
    }
}
