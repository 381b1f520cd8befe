/*
 * Sends the accessCpm report once per report() call: it builds the request from the user
 * repository, runs it with its error handler, then logs success or the error code and message.
 */
package app.reporting

import network.ApiFailure as ApiError
import network.ApiSuccess
import com.hncj.android.ad.core.AdLogger
import app.report.AccessCpmErrorHandler
import app.report.AccessCpmReportRequest
import com.hncj.android.ad.repository.ReportRepository
import app.user.UserRepository

object AccessCpmReporter {
    suspend fun report(){
        AdLogger.info("CJAdSdk.AdReport","关键行为[accessCpm]触发，开始关键行为上报。")
        // Throws ClassCastException before any request is sent if the repository is not a
        // ReportRepository.
        val repos = UserRepository.repository() as ReportRepository
        when (val result = runOnIoDispatcherWithDefault(AccessCpmReportRequest(repos), AccessCpmErrorHandler())) {
            is ApiSuccess -> {
                AdLogger.info("CJAdSdk.AdReport","关键行为[accessCpm] 上报成功。")
            }
            is ApiError ->{
                AdLogger.error("CJAdSdk.AdReport","关键行为[accessCpm]上报失败。 code:${result.error.code}, message ${result.error.message}")
            }
        }
    }
}
