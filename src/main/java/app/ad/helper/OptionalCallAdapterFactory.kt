package app.ad.helper

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional

class OptionalCallAdapterFactory : ConverterFactory() {

    companion object {
        @JvmField
        val instance = OptionalCallAdapterFactory()
    }

    /**
     * Any type that is not Optional returns null. For Optional, the inner converter comes from the
     * registry with the same annotations.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: ConverterRegistry): Converter? {
        if (kotlin.jvm.internal.k_2.w(type) != Optional::class.java) {
            return null
        }

        val responseType = retrofit.findResponseBodyConverter(
            kotlin.jvm.internal.k_2.v(0, type as ParameterizedType),
            annotations
        )

        return OptionalConverter(responseType)
    }

}
