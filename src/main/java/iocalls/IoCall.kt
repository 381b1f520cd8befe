package iocalls

import kotlin.coroutines.Continuation

/** A request run by DialogUtils' IO runners: [block]'s result through [convertor]; a thrown error goes to [onError] (ApiFailure). */
open class IoCall(
    private val block: suspend () -> Any?,
    private val convertor: ((Any?) -> Any?)?,
    private val onError: (Throwable) -> Any?,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = try {
        val result = block()
        // A null conversion falls back to the unconverted result.
        convertor?.invoke(result) ?: result
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
    }
}

/** The convertor that gives the result as it is. */
open class IdentityConvertor(completion: Continuation<*>?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
