/*
 * Lets Retrofit return java.util.Optional bodies. When k_2.w of the type is Optional, Retrofit is
 * asked for the converter of the type argument that k_2.v(0, type) gives, and that converter is
 * wrapped in OptionalConverter. Any other type returns null, so Retrofit tries the other
 * factories.
 */
package app.ad.helper

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class OptionalConverterFactory : Converter.Factory() {

    companion object {
        @JvmField
        val instance = OptionalConverterFactory()
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (kotlin.jvm.internal.k_2.w(type) != Optional::class.java) {
            return null
        }

        val responseType = retrofit.responseBodyConverter<Any>(
            kotlin.jvm.internal.k_2.v(0, type as ParameterizedType),
            annotations
        )

        return OptionalConverter(responseType)
    }

}
