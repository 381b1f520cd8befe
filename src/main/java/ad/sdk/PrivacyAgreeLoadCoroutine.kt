/*
 * Calls tryPrivacyAgreeLoad each time the latest state reports initialization and the user has
 * agreed. combine emits only after both flows have a value, and collect keeps running.
 */
package ad.sdk

import android.content.Context
import com.hncj.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.flow.combine
import com.hncj.android.ad.core.AdConfig

internal suspend fun privacyAgreeLoad(context: Context, adLoader: AdConfig){
    combine(
        AdSdkInitializer.initOaidAndFetch(context),
        AdLocalCache.privacyAgreeFlow
    ) { state, isAgree -> state to isAgree }.collect { (dependencies, isAgree) ->
        if (dependencies.initialization && isAgree) {
            AdSdkInitializer.tryPrivacyAgreeLoad(adLoader)
        }
    }
}
