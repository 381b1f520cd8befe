/*
 * Gets the OAID and starts the reporters once it has a non-empty value. The value from
 * AdSdkInitializer comes first. If that is null or empty, the cached value is used, and only an
 * empty cache makes OaidHelper query the device.
 */
package ad.sdk

import android.content.Context
import app.reporting.AdEventReporter
import app.reporting.BlacklistUpdater
import app.reporting.OaidReporter
import com.hncj.android.ad.core.OaidHelper
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.hncj.android.ad.core.AdLogger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.hncj.android.ad.core.AdConfig
import kotlinx.coroutines.launch

suspend fun initOaid(context: Context, adConfig: AdConfig) {
    val oaidFromInitializer = AdSdkInitializer.loadOaid(context)
    val oaidResult = oaidFromInitializer.takeIf { !it.isNullOrEmpty() } ?: run {
        val channel: String = adConfig.channel.code()
        // The coroutine stays suspended until the continuation is resumed, either directly from
        // the cache or through the OaidRequest given to OaidHelper.
        suspendCoroutine { continuation ->
            AdLogger.log("SampleAdSdk.Init", "start to load oaid from SDK.")
            val startTime = System.currentTimeMillis()
            if (AdLocalCache.oaid.isEmpty()) {
                val oaidGetListener = OaidRequest(startTime, continuation)
                OaidHelper(oaidGetListener).getDeviceIds(context, channel)
            } else {
                AdLogger.log(
                    "SampleAdSdk.Init",
                    "local oaid exist , value : ${AdLocalCache.oaid}, cost ${
                        System.currentTimeMillis() - startTime
                    }"
                )
                continuation.resume(AdLocalCache.oaid)
            }
        }
    }

    // With no OAID, neither reporting nor the list update is started.
    if (!oaidResult.isNullOrEmpty()) {
        // Both uploads are separate launches in the reporter's scope, so this function returns
        // without waiting for them.
        AdEventReporter.scope().launch { OaidReporter(oaidResult) }
        AdEventReporter.startReporting()

        AdLogger.log("SampleAdSdk.Init", "开始从服务端更新名单， oaid ${AdLocalCache.oaid}")
        AdEventReporter.scope().launch { BlacklistUpdater.report() }
    }
}
