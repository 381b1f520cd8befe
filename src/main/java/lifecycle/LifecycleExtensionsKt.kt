/*
 * Suspends a coroutine until a Lifecycle reaches STARTED and returns at once if it already has.
 * Otherwise it adds a one-shot observer whose onStart resumes the continuation, and the finally
 * block removes that observer whether the wait ends by resuming or by cancellation.
 */
package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend until this [Lifecycle] is at least [Lifecycle.State.STARTED].
 */
internal suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }

    // Kept outside the suspend block so that finally can still reach it when the coroutine is
    // cancelled.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val newObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }.apply { observer = this }
            addObserver(newObserver)
        }
    } finally {
        observer?.let(::removeObserver)
    }
}
