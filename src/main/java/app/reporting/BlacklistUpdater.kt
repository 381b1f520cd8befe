/*
 * Refreshes the blacklist state through a BlacklistRequest and its error handler, then logs the
 * outcome under the Init tag, with the error code and message on failure.
 */
package app.reporting

import network.ApiFailure as ApiError
import network.ApiSuccess
import com.hncj.android.ad.core.AdLogger
import app.report.BlacklistErrorHandler
import app.report.BlacklistRequest
import com.hncj.android.ad.repository.ReportRepository
import app.user.UserRepository
import com.hncj.android.ad.repository.localcache.AdConfigCache

/**
 * 更新黑名单
 */
object BlacklistUpdater {
    suspend fun report(){
        val repos = UserRepository.repository() as ReportRepository
        when (val result = runOnIoDispatcherWithDefault(BlacklistRequest(repos), BlacklistErrorHandler())) {
            is ApiSuccess -> {
                // AdConfigCache.isBlack() is read only after the request has returned
                // successfully, so the log shows the flag as it stands after that call.
                AdLogger.info("CJAdSdk.Init","更新黑名单成功， isBlack ${AdConfigCache.isBlack()}")
            }
            is ApiError ->{
                AdLogger.error("CJAdSdk.Init","更新黑名单失败。 code:${result.error.code}, message ${result.error.message}")
            }
        }
    }
}
