package com.hncj.android.ad.core


/** The channel this build was made for. */
class DefaultChannelProvider(private val code: String) : AdChannel {
    /**
     * The same value as code(): the constructor's code.
     */
    fun channel(): String = code

    override fun code(): String = code
}
