/*
 * Checks three Retrofit helpers directly, without making calls. ApiConverterFactory gives request
 * and response converters for the body types it accepts, OptionalConverterFactory wraps the
 * converter of an inner type, and GenericArrayTypeImpl compares equal to the JDK's reflected
 * generic array types. Shapes exists only to supply real annotations and generic return types
 * through reflection. The same Retrofit instance, with ApiConverterFactory registered, is passed
 * to every factory call.
 */
package app.ad.helper

import java.lang.reflect.GenericArrayType
import java.util.Optional
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Streaming

@RunWith(RobolectricTestRunner::class)
class ConverterFactoriesTest {
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(ApiConverterFactory()).build()
    private val none = arrayOf<Annotation>()

    /**
     * Its methods are only reflected on and never called.
     */
    @Suppress("unused")
    private interface Shapes {
        @Streaming
        fun streamed()
        fun optional(): Optional<ResponseBody>
        fun listArray(): Array<List<String>>
    }

    private fun body(text: String) = text.toResponseBody("text/plain".toMediaType())

    @Test
    fun apiConverterFactoryHandsEachBodyTypeItsConverter() {
        val factory = ApiConverterFactory()
        val request = "x".toRequestBody()
        @Suppress("UNCHECKED_CAST")
        val requestConverter = factory.requestBodyConverter(request.javaClass, none, none, retrofit) as Converter<Any, Any>
        assertSame(request, requestConverter.convert(request))
        assertNull(factory.requestBodyConverter(String::class.java, none, none, retrofit))

        val original = body("hello")
        val streaming = Shapes::class.java.getMethod("streamed").annotations
        // With @Streaming the body passes through unchanged. Without it, the converter returns a
        // different body that holds the same content.
        assertSame(original, factory.responseBodyConverter(ResponseBody::class.java, streaming, retrofit)!!.convert(original))
        val buffered = factory.responseBodyConverter(ResponseBody::class.java, none, retrofit)!!.convert(original) as ResponseBody
        assertNotSame(original, buffered)
        assertEquals("hello", buffered.string())

        // Void bodies convert to null and Unit bodies to Unit. String is left to other factories.
        assertNull(factory.responseBodyConverter(Void::class.java, none, retrofit)!!.convert(body("x")))
        assertEquals(Unit, factory.responseBodyConverter(Unit::class.java, none, retrofit)!!.convert(body("x")))
        assertNull(factory.responseBodyConverter(String::class.java, none, retrofit))
    }

    @Test
    fun optionalBodiesWrapTheConverterOfTheirInnerType() {
        val optionalType = Shapes::class.java.getMethod("optional").genericReturnType
        // The generic return type Optional<ResponseBody> carries the inner type that the factory
        // unwraps.
        val converter = OptionalConverterFactory.instance.responseBodyConverter(optionalType, none, retrofit)!!

        val result = converter.convert(body("inner")) as Optional<*>
        assertEquals("inner", (result.get() as ResponseBody).string())
        // A type that is not Optional gets null.
        assertNull(OptionalConverterFactory.instance.responseBodyConverter(String::class.java, none, retrofit))
    }

    @Test
    fun genericArrayTypesEqualAnyImplementationOfTheSameComponent() {
        val reflected = Shapes::class.java.getMethod("listArray").genericReturnType as GenericArrayType
        val own = GenericArrayTypeImpl(reflected.genericComponentType)

        // Equality holds across implementations, and the hash equals the component's hash:
        // List<String>[] hashes as List<String> does.
        assertEquals(own, reflected)
        assertEquals(reflected.genericComponentType.hashCode(), own.hashCode())
        // The string form is the component type followed by "[]".
        assertEquals("java.util.List<java.lang.String>[]", own.toString())
        assertFalse(own == GenericArrayTypeImpl(String::class.java))
        Buffer().close()
    }
}
