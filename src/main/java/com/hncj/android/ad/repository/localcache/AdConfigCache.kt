package com.hncj.android.ad.repository.localcache

import com.tencent.mmkv.MMKV

/** The ad configuration kept on the device; here the business id the ad backend gave this install. */
object AdConfigCache {
    private const val KEY_BUSINESS_ID = "businessId"

    var businessId: String
        get() = MMKV.defaultMMKV().decodeString(KEY_BUSINESS_ID, "") ?: ""
        set(value) {
            MMKV.defaultMMKV().encode(KEY_BUSINESS_ID, value)
        }
}
