package network

import com.google.gson.Gson
import kotlin.coroutines.Continuation

/** The converting IO runner's request (the same as [iocalls.IoCall]). */
typealias ConvertingCall = iocalls.IoCall

/** The flow runner's request: [block]'s result through [convertor]. */
class FlowCall(private val block: suspend () -> Any?, private val convertor: (Any?) -> Any?, completion: Continuation<*>?) : suspend () -> Any? {
    /**
     * The block runs first; if it throws, the convertor never runs.
     */
    override suspend fun invoke(): Any? = convertor(block())
}

/** The default convertor of the converting runner: the result as it is. */
class PassThroughConvertor(completion: Continuation<*>?) : iocalls.IdentityConvertor(completion)

/** The Gson that reads error bodies. */
object JsonHolder {
    /**
     * One Gson shared by every error body read.
     */
    @JvmField
    val gson = Gson()
}
