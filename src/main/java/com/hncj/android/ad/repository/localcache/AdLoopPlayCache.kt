package com.hncj.android.ad.repository.localcache

import com.tencent.mmkv.MMKV

/**
 * The loop-play caps of the house (local) ads: a house splash or reward ad may load again only
 * when its interval (from the server's loop config) has passed since the last one allowed.
 */
object AdLoopPlayCache {
    private const val KEY_SPLASH_INTERVAL = "localSplashSeconds"
    private const val KEY_REWARD_INTERVAL = "localRewardSeconds"
    private const val KEY_LAST_SPLASH = "lastLocalSplash"
    private const val KEY_LAST_REWARD = "lastLocalReward"

    private val store: MMKV get() = MMKV.mmkvWithID("adLoopPlay")

    /** Keeps the server's loop config: seconds between two house splash / reward ads. */
    fun save(localSplashSeconds: Int, localRewardSeconds: Int) {
        store.encode(KEY_SPLASH_INTERVAL, localSplashSeconds)
        store.encode(KEY_REWARD_INTERVAL, localRewardSeconds)
    }

    /** Whether a house splash may load now; a yes counts as its load. */
    fun canLoadLocalSplash(): Boolean = take(KEY_SPLASH_INTERVAL, KEY_LAST_SPLASH)

    /** Whether a house reward ad may load now; a yes counts as its load. */
    fun canLoadLocalReward(): Boolean = take(KEY_REWARD_INTERVAL, KEY_LAST_REWARD)

    private fun take(intervalKey: String, lastKey: String): Boolean {
        val now = System.currentTimeMillis()
        val last = store.decodeLong(lastKey, 0L)
        // A last of 0 always allows, and an unsaved interval reads 0 and allows. Example: interval
        // 60, last load 30 000 ms ago, 30 000 < 60 000, refused.
        if (last != 0L && now - last < store.decodeInt(intervalKey, 0) * 1000L) return false
        // Only an allowed load moves the window; a refusal leaves the last time as it was.
        store.encode(lastKey, now)
        return true
    }
}
