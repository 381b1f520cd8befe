package com.hncj.android.ad.repository.localcache

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the ad module keeps about this install: the OAID, the privacy consent, the last splash show. */
object AdLocalCache {
    private const val KEY_OAID = "oaid"
    private const val KEY_PRIVACY_AGREE = "privacyAgree"
    private const val KEY_SPLASH_SHOW_TIME = "splashAdShowTime"

    private val store: MMKV get() = MMKV.mmkvWithID("adLocal")

    /** The store as a cache. */
    val cache: MmkvCache get() = MmkvCache(store)

    /**
     * Stays false until init reads the stored consent, so collectors before init see false.
     */
    private val _privacyAgreeFlow = MutableStateFlow(false)

    /** Whether the user agreed to the privacy policy, now and on every change. */
    val privacyAgreeFlow: StateFlow<Boolean> get() = _privacyAgreeFlow

    /** Reads the stored consent into [privacyAgreeFlow]; MMKV must be initialised first. */
    fun init() {
        updatePrivacyValue(store.decodeBool(KEY_PRIVACY_AGREE, false))
    }

    var oaid: String
        get() = store.decodeString(KEY_OAID, "") ?: ""
        set(value) {
            store.encode(KEY_OAID, value)
        }

    fun setPrivacyAgree(agree: Boolean) {
        store.encode(KEY_PRIVACY_AGREE, agree)
        // Stored first, so a collector reacting to the flow reads the same value back.
        updatePrivacyValue(agree)
    }

    /**
     * Changes only the flow, not the store; the next init restores the stored value.
     */
    fun updatePrivacyValue(agree: Boolean) {
        _privacyAgreeFlow.value = agree
    }

    fun setSplashAdShowTime(time: Long) {
        store.encode(KEY_SPLASH_SHOW_TIME, time)
    }

    /**
     * 0 means no splash was recorded.
     */
    fun getSplashAdShowTime(): Long = store.decodeLong(KEY_SPLASH_SHOW_TIME, 0L)
}
