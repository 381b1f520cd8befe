/*
 * Formats ad load errors, renders and exposures as lines under the CJAdSdk.AdLoad tag for
 * AdLogger, errors at error level, the rest at debug.
 */
package com.hncj.android.ad.core

import ad.sdk.AdHandle

/** The ad event listeners' shared log lines. */
object AdLogUtil {
    @JvmStatic
    fun logError(code: Int, msg: String?) = AdLogger.error("CJAdSdk.AdLoad", "ad error, code $code, msg $msg")

    @JvmStatic
    fun logRendered(ad: AdHandle, type: Int, width: Int) =
        AdLogger.log("CJAdSdk.AdLoad", "ad ${ad.adId} rendered, type $type, width $width")

    /**
     * A null ad is still logged, with its id printed as "null".
     */
    @JvmStatic
    fun logExposed(ad: AdHandle?) = AdLogger.log("CJAdSdk.AdLoad", "ad ${ad?.adId} exposed")
}
