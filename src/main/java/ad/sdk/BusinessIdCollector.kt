/*
 * Applies the business id from AdConfigCache to an activity by collecting its flow with
 * collectLatest. BusinessIdCollector wraps that collection as a block that can be launched.
 */
package ad.sdk

import android.app.Activity
import com.hncj.android.ad.repository.localcache.AdConfigCache
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// 监听 businessId 的变化
suspend fun collectBusinessId(context: Activity) {
    // collectLatest cancels the handler still running for the previous id when a new id arrives,
    // so only the newest id is applied in full.
    AdConfigCache.getBusinessIdFlow().collectLatest(BusinessIdCoroutine(context, null) as suspend (String) -> Unit)
}

/** The collection of [collectBusinessId] as a job to launch. */
class BusinessIdCollector(private val activity: Activity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectBusinessId(activity)
}
