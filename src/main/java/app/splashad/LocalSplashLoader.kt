/*
 * Loads a locally stored splash ad. A cache gate first decides whether one may load now; then the
 * repository picks a random splash. The outcome is mapped to an AdResult, wrapping the SplashBean
 * in a LocalSplashAd on success.
 */
package app.splashad

import com.hncj.android.ad.repository.SplashAdProvider as AdRepositoryLocator
import network.ApiFailure as LocalSplashFail
import network.ApiSuccess as LocalSplashOk
import network.ApiResult as LocalSplashResult
import ad.sdk.AdDisplayer
import com.hncj.android.ad.core.AdLogger
import ad.sdk.AdResult
import android.app.Activity
import com.hncj.android.ad.repository.localcache.AdLoopPlayCache
import com.hncj.android.ad.repository.model.SplashBean

class LocalSplashLoader : AdDisplayer {
    override suspend fun showAd(activity: Activity): AdResult {
        // When the gate is closed nothing is requested, and the caller gets an Error with code 200
        // and the same text that is logged.
        if (!AdLoopPlayCache.canLoadLocalSplash()) {
            AdLogger.log("CJAdSdk.AdLoad.Feed", "local splash ad can not load this time. skip.")
            return AdResult.Error(200, "local splash ad can not load this time. skip.")
        }
        AdLogger.log("CJAdSdk.AdLoad.Feed", "start to local random splash ad.")
        return when (val v: LocalSplashResult<Any> = AdRepositoryLocator.repository().loadRandomSplash()) {
            is LocalSplashOk -> {
                AdLogger.log("CJAdSdk.AdLoad.Feed", "local random splash ad load success.")
                AdResult.Ad(LocalSplashAd(v.data as SplashBean))
            }
            is LocalSplashFail -> {
                AdLogger.log("CJAdSdk.AdLoad.Feed", "local random random splash ad load failed, code " + v.error.code + ", message " + v.error.message)
                // Repository failures are reported with code -5 and the repository's message; the
                // repository's own code appears only in the log.
                AdResult.Error(-5, v.error.message)
            }
            else -> throw IllegalStateException("should not reached.")
        }
    }
}
