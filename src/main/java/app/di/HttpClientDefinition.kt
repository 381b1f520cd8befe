/*
 * Builds an OkHttpClient from whatever OkHttpClient.Builder Koin resolves, so all client settings
 * come from that builder's definition.
 */
package app.di

import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

object HttpClientDefinition {
    @JvmStatic
    val instance: Definition<OkHttpClient>

    init {
        instance =
            {
                get<OkHttpClient.Builder>().build()
            }
    }
}
