package ad.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.hncj.android.ad.core.AdConfig

/** App's first ad job (a block for launch, `e.O`): the house ads' loop config. */
class AdSdkStartJob(completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Returns COROUTINE_SUSPENDED when the block suspends; otherwise it returns the block's result
     * directly.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loadAdLoopConfig() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** App's ad start: the ad switch, the privacy consent, the SDK init and the OAID. */
class AdSdkSetupJob(
    private val context: Context,
    private val config: AdConfig,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { AdSdkInitializer.setup(context, config) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Follows the SDK's init state: on success the splash manager observes the process lifecycle. */
class AdSdkPostInitJob(completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = suspend {
        @Suppress("UNCHECKED_CAST")
        val onState = InitResultLambda(null) as suspend (Any?) -> Unit
        AdSdkInitializer.initState.collect { onState(it) }
    }.startCoroutineUninterceptedOrReturn(continuation)
}

/** App's name for the ad SDK's holder. */
typealias AdSdkManager = AdSdkInitializer
