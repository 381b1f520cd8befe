/*
 * Fetches the ad loop config from the repository on an IO dispatcher and only logs the outcome.
 * Nothing is returned or stored here.
 */
package ad.sdk

import app.reporting.runOnIoDispatcherWithDefault
import com.hncj.android.ad.repository.SplashAdProvider as RepositoryLocator
import network.ApiFailure as ApiError
import network.ApiResult
import network.ApiSuccess
import com.hncj.android.ad.repository.LoadConfigCall
import com.hncj.android.ad.repository.LoadConfigFallback
import com.hncj.android.ad.repository.AdRepository as ReportRepository
import com.hncj.android.ad.core.AdLogger

internal suspend fun loadAdLoopConfig(){
    AdLogger.log("SampleAdSdk.Init", "start to loadAdLoopConfig ")
    // The holder must be an AdRepository, or this cast throws before any request is made.
    val repository = RepositoryLocator.getHolder() as ReportRepository
    // The result is nullable, so the else branch covers null as well as any ApiResult that is
    // neither ApiError nor ApiSuccess.
    when (val echoResult: ApiResult<*>? =
        runOnIoDispatcherWithDefault(LoadConfigCall(repository), LoadConfigFallback())) {
        is ApiError -> {
            AdLogger.log(
                "SampleAdSdk.Init",
                "loadAdLoopConfig error, code ${echoResult.error.code}, msg ${echoResult.error.message}"
            )
        }

        is ApiSuccess -> {
            AdLogger.log("SampleAdSdk.Init", "loadAdLoopConfig success")
        }

        else -> {}
    }
}
