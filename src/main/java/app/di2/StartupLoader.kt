/*
 * Starts a startup coroutine that follows the dark-mode setting in the settings store and applies
 * each emitted value to the application through DarkModeApplier.
 */
package app.di2

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class StartupLoader(
    private val holder: ServiceComponent,
    private val application: Application,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** As App launches it, a block for launch (`e.O`); [completion] is the block's own. */
    constructor(holder: ServiceComponent, application: Application, completion: Continuation<*>?) : this(holder, application)

    /**
     * Starts run() with the given continuation as its completion. It returns the suspension marker
     * if run suspends, or the result directly if it finishes at once.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run() {
        // collectLatest cancels an applier call still running for an older value when a newer
        // dark-mode value arrives. The unchecked cast assumes the applier takes an Int.
        @Suppress("UNCHECKED_CAST")
        holder.settingsStore.value.getDarkModeFlow().collectLatest(DarkModeApplier(application, null) as suspend (Int) -> Unit)
    }
}
