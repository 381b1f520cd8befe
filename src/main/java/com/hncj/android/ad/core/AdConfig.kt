package com.hncj.android.ad.core

import android.content.Context
import app.reward.RewardTipState

/**
 * The ad module's start configuration as App hands it over: the ad app ([app]), the channel, the
 * log sink, the Android context, the event reporter and the Umeng key.
 */
class AdConfig(
    val app: AdApp,
    val channelProvider: AdChannel,
    val logSink: Any?,
    val context: AdContext,
    val reporter: Any?,
    val umengKey: String,
) {
    /**
     * The same object as channelProvider, just as appKey is umengKey.
     */
    val channel: AdChannel get() = channelProvider
    val appKey: String get() = umengKey

    /** The tip a reward video shows while its reward is claimed. */
    val rewardTip: RewardTipState? = RewardTipState()

    /**
     * Only the app id and the channel code go into the text; code() runs on each call.
     */
    override fun toString(): String = "AdConfig(appId=${app.appId}, channel=${channel.code()})"
}

/** The ad network's app id of this app. */
class AdApp(val appId: String)

/** The distribution channel, as its code ("001", "004", ...). */
interface AdChannel {
    fun code(): String
}

/** The Android context the ad module works in. */
class AdContext(val androidContext: Context)
