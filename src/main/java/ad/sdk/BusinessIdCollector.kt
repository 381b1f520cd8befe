package ad.sdk

import android.app.Activity
import com.hncj.android.ad.repository.localcache.AdConfigCache
import kotlinx.coroutines.flow.collectLatest

// 监听 businessId 的变化
suspend fun collectBusinessId(context: Activity) {
    // collectLatest cancels the previous BusinessIdCoroutine run when a new businessId arrives.
    AdConfigCache.getBusinessIdFlow().collectLatest(BusinessIdCoroutine(context))
}
