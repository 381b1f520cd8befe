package ad.sdk

import app.reporting.runOnIoDispatcherWithDefault
import e5.SplashAdProvider as RepositoryLocator
import n5.ApiFailure as ApiError
import n5.ApiResult
import n5.ApiSuccess
import f5.LoadConfigCall
import f5.LoadConfigFallback
import com.hncj.android.ad.repository.AdRepository as ReportRepository
import i5.AdLogger

internal suspend fun loadAdLoopConfig(){
    AdLogger.log("SampleAdSdk.Init", "start to loadAdLoopConfig ")
    // The cast throws if the locator holds anything but a ReportRepository.
    val repository = RepositoryLocator.getHolder() as ReportRepository
    // LoadConfigFallback supplies the default; a null or other result falls to the empty branch.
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
