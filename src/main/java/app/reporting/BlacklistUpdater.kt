package app.reporting

import n5.ApiFailure as ApiError
import n5.ApiSuccess
import i5.AdLogger
import app.report.BlacklistErrorHandler
import app.report.BlacklistRequest
import f5.ReportRepository
import app.user.UserRepository
import com.hncj.android.ad.repository.localcache.AdConfigCache

/**
 * 更新黑名单
 */
object BlacklistUpdater {
    suspend fun report(){
        // Throws ClassCastException if the repository is not a ReportRepository.
        val repos = UserRepository.repository() as ReportRepository
        when (val result = runOnIoDispatcherWithDefault(BlacklistRequest(repos), BlacklistErrorHandler())) {
            is ApiSuccess -> {
                // Logs the AdConfigCache isBlack value read after the request returns, under the
                // Init tag.
                AdLogger.info("CJAdSdk.Init","更新黑名单成功， isBlack ${AdConfigCache.isBlack()}")
            }
            is ApiError ->{
                AdLogger.error("CJAdSdk.Init","更新黑名单失败。 code:${result.error.code}, message ${result.error.message}")
            }
        }
    }
}
