/*
 * Koin definition that builds a Coil ImageLoader. The loader reuses the app's OkHttpClient for
 * network calls and can decode GIFs and video frames.
 */
package app.di2

import android.content.Context
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.VideoFrameDecoder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderFactory : (Scope, ParametersHolder) -> ImageLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoader {
        val client: OkHttpClient = scope.get(OkHttpClient::class)
        return ImageLoader.Builder(scope.get(Context::class)).apply {
            callFactory(client)
            // Decoder factories
            components {
                add(GifDecoder.Factory())
                add(VideoFrameDecoder.Factory())
            }
            // With this off, Coil's disk cache ignores the server's HTTP cache headers.
            respectCacheHeaders(false)
            // Allows at most 10 BitmapFactory decodes to run at once.
            bitmapFactoryMaxParallelism(10)
        }.build()
    }
}
