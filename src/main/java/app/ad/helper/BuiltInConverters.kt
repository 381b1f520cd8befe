/*
 * Retrofit converters that either pass request and response bodies through unchanged, copy a
 * response into memory, or close it and yield nothing. OptionalConverter wraps another converter's
 * result in an Optional. Each stateless converter is shared through one INSTANCE.
 */
package app.ad.helper

import java.util.Optional
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import retrofit2.Converter

/** The converters that [ApiConverterFactory] and [OptionalConverterFactory] hand out. */
class RequestBodyConverter : Converter<RequestBody, RequestBody> {
    override fun convert(value: RequestBody): RequestBody = value

    companion object {
        @JvmField
        val INSTANCE = RequestBodyConverter()
    }
}

/**
 * The body comes back unread, so the caller reads it from the network and must close it itself.
 */
class StreamingResponseBodyConverter : Converter<ResponseBody, ResponseBody> {
    override fun convert(value: ResponseBody): ResponseBody = value

    companion object {
        @JvmField
        val INSTANCE = StreamingResponseBodyConverter()
    }
}

class BufferingResponseBodyConverter : Converter<ResponseBody, ResponseBody> {
    /** Reads the whole body into memory and closes the original. */
    override fun convert(value: ResponseBody): ResponseBody = value.use {
        val buffer = Buffer()
        it.source().readAll(buffer)
        // The copy keeps the original content type and length. Reading finishes here, before use
        // closes the original.
        buffer.asResponseBody(it.contentType(), it.contentLength())
    }

    companion object {
        @JvmField
        val INSTANCE = BufferingResponseBodyConverter()
    }
}

class VoidResponseBodyConverter : Converter<ResponseBody, Void?> {
    override fun convert(value: ResponseBody): Void? {
        // The body is closed unread, which frees its connection, and null is the only value a Void
        // result can take.
        value.close()
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = VoidResponseBodyConverter()
    }
}

class UnitResponseBodyConverter : Converter<ResponseBody, Unit> {
    override fun convert(value: ResponseBody) {
        value.close()
    }

    companion object {
        @JvmField
        val INSTANCE = UnitResponseBodyConverter()
    }
}

class OptionalConverter<T : Any>(private val delegate: Converter<ResponseBody, T>) : Converter<ResponseBody, Optional<T>> {
    /**
     * A null from the delegate becomes an empty Optional instead of failing.
     */
    override fun convert(value: ResponseBody): Optional<T> = Optional.ofNullable(delegate.convert(value))
}
