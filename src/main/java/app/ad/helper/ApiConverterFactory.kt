/*
 * Chooses Retrofit body converters by type. Request types for which k_2.w gives a RequestBody
 * subclass reuse one shared converter. ResponseBody responses get a streaming converter when the
 * method carries @Streaming, and a buffering one otherwise. Void and Unit get their own
 * converters, and any other type yields null so that Retrofit asks the next factory.
 */
package app.ad.helper

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Streaming

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

class ApiConverterFactory : Converter.Factory() {

    /**
     * Set to false once the Unit comparison throws NoClassDefFoundError, so later calls skip that
     * comparison and return null straight away.
     */
    @JvmField
    var checkNoClassDef = true

    override fun requestBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (RequestBody::class.java.isAssignableFrom(kotlin.jvm.internal.k_2.w(type))) {
            return RequestBodyConverter.INSTANCE
        }
        return null
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return if (type == ResponseBody::class.java) {
            if (kotlin.jvm.internal.k_2.F(annotations, Streaming::class.java)) StreamingResponseBodyConverter.INSTANCE
            else BufferingResponseBodyConverter.INSTANCE
        } else if (type == Void::class.java) {
            VoidResponseBodyConverter.INSTANCE
        } else {
            if (checkNoClassDef) {
                try {
                    if (type == Unit::class.java) {
                        return UnitResponseBodyConverter.INSTANCE
                    }
                } catch (e: NoClassDefFoundError) {
                    checkNoClassDef = false // 标记不再检查
                }
            }
            null
        }
    }
}
