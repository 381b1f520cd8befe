/*
 * Reports device info once per report() call, following the same cast, run and log pattern as the
 * other reporters, with DeviceInfoReportRequest and DeviceInfoErrorHandler.
 */
package app.reporting

import network.ApiFailure as ApiError
import network.ApiSuccess
import com.hncj.android.ad.core.AdLogger
import app.report.DeviceInfoErrorHandler
import app.report.DeviceInfoReportRequest
import com.hncj.android.ad.repository.ReportRepository
import app.user.UserRepository

/**
 * 设备上报
 */
object DeviceInfoReporter {
    suspend fun report(){
        val repos = UserRepository.repository() as ReportRepository
        // Both branches only write a log line: neither retries nor returns a value to the caller.
        when (val result = runOnIoDispatcherWithDefault(DeviceInfoReportRequest(repos), DeviceInfoErrorHandler())) {
            is ApiSuccess -> {
                AdLogger.info("CJAdSdk.AdReport","设备信息上报成功。}")
            }
            is ApiError ->{
                AdLogger.error("CJAdSdk.AdReport","设备信息上报失败。 code:${result.error.code}, message ${result.error.message}")
            }
        }
    }
}
