/*
 * Provides a Koin definition that returns a new OkHttpClient.Builder on each call. The builder has
 * fixed connect, read and write timeouts, a logging network interceptor, and a pool keeping up to
 * 10 idle connections for 5 minutes. Every Interceptor registered in Koin is also added as an
 * application interceptor.
 */
package app.di

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition

object HttpClientBuilderDefinition {
    @JvmStatic
    val instance: Definition<OkHttpClient.Builder>

    init {
        instance =
            {
                val list: List<Interceptor> = getAll<Interceptor>()

                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addNetworkInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT))
                    .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
                    .apply {
                        // Unlike the network logging interceptor, application interceptors see
                        // each call once, ahead of redirects and retries.
                        for (interceptor in list) this.addInterceptor(interceptor)
                    }
            }
    }
}
