/*
 * Adds identification headers to every request passing through this OkHttp interceptor, then sends
 * the request on down the chain. The headers are the appClient Koin property, device model and id,
 * a channel that defaults to "001" when blank, a manufacturer-based realChannel, a fixed version,
 * and the stored token when it is non-blank. Device id and token are read with runBlocking, which
 * blocks the calling OkHttp thread.
 */
package app.di2

import android.content.Context
import android.os.Build
import com.bumptech.glide.f
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

class HeaderInterceptor(val scope: Scope) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("appClient", scope.getProperty("appClient"))
            .addHeader("model", Build.MODEL)
            .addHeader("deviceId", runBlocking { scope.deviceId() })
        val context = scope.get<Context>()
        var channel = f.r(context)
        if (channel.isNullOrBlank()) channel = "001"
        request.addHeader("channel", channel)
        // Store code derived from the device manufacturer
        request.addHeader(
            "realChannel",
            when {
                // The checks are case-insensitive substring matches tried in order. The first
                // match wins, and unknown makers get "000".
                Build.MANUFACTURER.contains("huawei", true) -> "004"
                Build.MANUFACTURER.contains("vivo", true) -> "002"
                Build.MANUFACTURER.contains("oppo", true) -> "001"
                Build.MANUFACTURER.contains("xiaomi", true) -> "003"
                else -> "000"
            },
        )
        request.addHeader("version", "1.0.5")
        val token = runBlocking { scope.tokenOf() }
        if (!token.isNullOrBlank()) request.addHeader("token", token)
        return chain.proceed(request.build())
    }
}
