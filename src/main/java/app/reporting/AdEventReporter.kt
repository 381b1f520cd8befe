package app.reporting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs the install's reports, which need the OAID, in their own scope. */
object AdEventReporter {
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

    fun flush() = startReporting()
}

/** Reports the device (with its [oaid], which the cache already holds) to the ad backend. */
suspend fun OaidReporter(oaid: String) {
    i5.AdLogger.log("CJAdSdk.AdReport", "report device info, oaid $oaid")
    DeviceInfoReporter.report()
}
