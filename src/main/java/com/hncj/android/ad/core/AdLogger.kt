package com.hncj.android.ad.core

import android.util.Log
import timber.log.Timber

/** The ad module's log: each line under its tag (e.g. "CJAdSdk.Init"). */
object AdLogger {
    /** The tree App plants into Timber at the ad SDK's start: the app's Timber logs go to logcat. */
    @JvmField
    val tree: Timber.Tree = Timber.DebugTree()

    /**
     * The levels map to android.util.Log's: log to d, info to i, error to e.
     */
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
