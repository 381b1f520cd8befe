package errors

import app.ad.helper.DialogUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The flow runner's catch (kind 1): a thrown error is emitted as its ApiFailure. */
class FlowErrorHandler(private val kind: Int, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * The failure is emitted as a value, so collectors get it as a result and never see the throw.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) = collector.emit(DialogUtils.toErrorResult(error))
}
