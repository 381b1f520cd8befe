package com.hncj.android.ad.repository.localcache

import com.hncj.android.ad.repository.model.AdConfigBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ad configuration kept on the device: the business id the ad backend gave this install and
 * the server's switches (blacklist, compliant mode, hot splash interval) of the last ad config.
 */
object AdConfigCache {
    private const val KEY_BUSINESS_ID = "businessId"
    private const val KEY_BLACK = "isBlack"
    private const val KEY_COMPLIANT = "isCompliant"
    private const val KEY_HOT_SPLASH_SECONDS = "hotSplashSeconds"

    /**
     * Looked up on every access; MMKV must be initialised before any read or write.
     */
    private val store: MMKV get() = MMKV.mmkvWithID("adConfig")

    /** The store as a cache. */
    val cache: MmkvCache get() = MmkvCache(store)

    /**
     * Seeded from the stored id on first use; later changes reach it only through
     * onBusinessIdChanged.
     */
    private val businessIdFlow by lazy { MutableStateFlow(businessId) }

    var businessId: String
        get() = store.decodeString(KEY_BUSINESS_ID, "") ?: ""
        set(value) {
            store.encode(KEY_BUSINESS_ID, value)
            // The store is written before the flow, so a collector reading businessId sees the new
            // value.
            onBusinessIdChanged(value)
        }

    /** The business id now and on every change. */
    fun getBusinessIdFlow(): Flow<String> = businessIdFlow

    fun onBusinessIdChanged(businessId: String) {
        businessIdFlow.value = businessId
    }

    /** The server put this device on its blacklist: no ad network, house ads only. */
    fun isBlack(): Boolean = store.decodeBool(KEY_BLACK, false)

    fun setBlack(black: Boolean) {
        store.encode(KEY_BLACK, black)
    }

    /** Compliant mode: the ad SDK waits for the user's privacy consent. */
    fun isCompliant(): Boolean = store.decodeBool(KEY_COMPLIANT, AdConfigBean.Default.isCompliant)

    /** Seconds in the background after which a return to the app shows the hot splash. */
    fun hotSplashSeconds(): Int = store.decodeInt(KEY_HOT_SPLASH_SECONDS, AdConfigBean.Default.hotSplashSeconds)

    fun save(bean: AdConfigBean) {
        store.encode(KEY_BLACK, bean.isBlack)
        store.encode(KEY_COMPLIANT, bean.isCompliant)
        store.encode(KEY_HOT_SPLASH_SECONDS, bean.hotSplashSeconds)
        // An empty id from the server keeps the stored one; the three switches are always
        // overwritten.
        if (bean.businessId.isNotEmpty()) businessId = bean.businessId
    }
}
