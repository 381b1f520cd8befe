/*
 * Sends the retention report once per report() call: RetentionReportRequest runs with
 * RetentionErrorHandler, and the result is logged under the AdReport tag.
 */
package app.reporting

import network.ApiFailure as ApiError
import network.ApiSuccess
import com.hncj.android.ad.core.AdLogger
import com.hncj.android.ad.repository.ReportRepository
import app.report.RetentionErrorHandler
import app.report.RetentionReportRequest
import app.user.UserRepository

/**
 * 留存上报
 */
object RetentionReporter {

    suspend fun report(){
        // When the repository is not a ReportRepository, the cast throws ClassCastException and
        // report() ends with no request and no log.
        val repos = UserRepository.repository() as ReportRepository
        when (val result = runOnIoDispatcherWithDefault(RetentionReportRequest(repos), RetentionErrorHandler())) {
            is ApiSuccess -> {
                AdLogger.info("CJAdSdk.AdReport","次留上报成功。")
            }
            is ApiError ->{
                AdLogger.error("CJAdSdk.AdReport","次留上报失败。 code:${result.error.code}, message ${result.error.message}")
            }
        }
    }
}
