package com.hncj.android.ad.repository.model

import com.hncj.android.ad.repository.localcache.AdConfigCache

/**
 * The ad config the server gives this install: the blacklist and compliant-mode switches, the
 * business id and the hot splash interval. [save] keeps it in [AdConfigCache].
 */
data class AdConfigBean(
    val isBlack: Boolean = false,
    val isCompliant: Boolean = true,
    val businessId: String = "",
    val hotSplashSeconds: Int = 30,
) {
    fun save() = AdConfigCache.save(this)

    /** The config used when the server's cannot be had: not blacklisted, compliant mode on. */
    companion object Default {
        // The constructor's defaults; the cache's getters fall back to them when nothing is
        // stored.
        private val config = AdConfigBean()
        val isCompliant: Boolean get() = config.isCompliant
        val hotSplashSeconds: Int get() = config.hotSplashSeconds

        // The default businessId is empty, so this keeps the stored business id.
        fun save() = config.save()
    }
}
