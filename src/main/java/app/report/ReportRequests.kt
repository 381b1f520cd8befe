package app.report

import com.mivovex.android.repository.network.api.ApiResponse
import com.hncj.android.ad.repository.ReportRepository
import network.ApiError
import network.ApiFailure
import network.ApiResult

/** The report calls that app.reporting runs, one per report. */
fun RetentionReportRequest(repository: ReportRepository): suspend () -> ApiResponse<Any?> = { repository.retention() }

/**
 * Like the other builders, this only wraps the call; nothing is requested until the returned
 * lambda runs.
 */
fun DeviceInfoReportRequest(repository: ReportRepository): suspend () -> ApiResponse<Any?> = { repository.deviceInfo() }

fun AccessCpmReportRequest(repository: ReportRepository): suspend () -> ApiResponse<Any?> = { repository.accessCpm() }

fun BlacklistRequest(repository: ReportRepository): suspend () -> ApiResponse<Map<String, Any?>> = { repository.blacklist() }

/** Turns a report call's thrown error into a failure with code -100 and the error's message. */
class ReportErrorHandler : (Throwable) -> ApiResult<Nothing> {
    /**
     * The message is null when the throwable carries none.
     */
    override fun invoke(e: Throwable): ApiResult<Nothing> = ApiFailure(ApiError(-100, e.message))
}

/**
 * All four names share one handler, so changing it changes the error result of every report.
 */
typealias RetentionErrorHandler = ReportErrorHandler
typealias DeviceInfoErrorHandler = ReportErrorHandler
typealias AccessCpmErrorHandler = ReportErrorHandler
typealias BlacklistErrorHandler = ReportErrorHandler
