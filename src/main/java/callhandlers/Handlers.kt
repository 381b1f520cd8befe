package callhandlers

import app.ad.helper.DialogUtils

/** What the IO runners make of a thrown error: its ApiFailure ([DialogUtils.toErrorResult]). */
object Handlers {
    @JvmField
    val ioHandler: (Throwable) -> Any? = { DialogUtils.toErrorResult(it) }

    /**
     * Maps errors exactly as ioHandler does.
     */
    @JvmField
    val convertHandler: (Throwable) -> Any? = { DialogUtils.toErrorResult(it) }
}
