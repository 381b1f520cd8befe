package com.hncj.android.ad.repository


/** Hands out the ad backend's repository. */
object SplashAdProvider {
    /**
     * Both accessors return this one instance, created on first use.
     */
    private val repository by lazy { AdRepository() }

    @JvmStatic
    fun repository(): AdRepository = repository

    @JvmStatic
    fun getHolder(): AdRepository = repository
}
