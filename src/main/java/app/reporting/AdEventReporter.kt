package app.reporting

import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs the install's reports, which need the OAID, in their own scope. */
object AdEventReporter {
    /**
     * SupervisorJob keeps one failed report from cancelling the scope and the reports still
     * running.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun scope(): CoroutineScope = scope

    /** The reports of a known OAID: the device info now. */
    suspend fun updateOaid(oaid: String) = OaidReporter(oaid)

    /** Sends the retention report. */
    fun startReporting() {
        scope.launch { RetentionReporter.report() }
    }

    /**
     * Sends the retention report again, exactly as startReporting does.
     */
    fun flush() = startReporting()

    /** An ad network's eCPM (in cents, as the mediation gives it); unreadable is 0. */
    @JvmStatic
    fun parseEcpm(ecpm: String?): Double = ecpm?.toDoubleOrNull() ?: 0.0

    /** A shown ad's eCPM: logged, and the install's access-cpm behaviour is reported. */
    @JvmStatic
    fun reportEcpm(sdkName: String, format: report.AdFormat, ecpm: Double) {
        AdLogger.info("CJAdSdk.AdReport", "ecpm $ecpm of $format by $sdkName")
        scope.launch { AccessCpmReporter.report() }
    }

    /** One ad event (shown, clicked) with the network that served it and its eCPM: logged. */
    @JvmStatic
    fun reportEvent(adId: String, type: report.AdEventType, sdkName: String, format: report.AdFormat, ecpm: Double) {
        AdLogger.info("CJAdSdk.AdReport", "$type $adId ($format by $sdkName, ecpm $ecpm)")
    }
}

/** Reports the device (with its [oaid], which the cache already holds) to the ad backend. */
suspend fun OaidReporter(oaid: String) {
    AdLogger.log("CJAdSdk.AdReport", "report device info, oaid $oaid")
    DeviceInfoReporter.report()
}
