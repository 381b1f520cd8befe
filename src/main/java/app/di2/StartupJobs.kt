package app.di2

import com.mivovex.android.rocketbrowser.App
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A coroutine block as App hands it to launch (`e.O`) or runBlocking (`e.W`): it runs [body]. */
open class StartBlock<T>(private val body: suspend () -> T) : (CoroutineScope, Continuation<T>) -> Any? {
    /**
     * Starts body at once on the caller's thread, with no dispatcher. It returns its result, or
     * COROUTINE_SUSPENDED if it suspends; after a suspension the result goes to continuation.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<T>): Any? =
        body.startCoroutineUninterceptedOrReturn(continuation)
}

/** App's first start job: the home page's cached link categories go, so the fresh ones load. */
class StartupJob(component: AppComponent, completion: Continuation<*>?) :
    StartBlock<Unit>({ ClearCacheTransaction(component).run() })

/** App's job that fetches the signed-in user's profile while its cached copy is blank. */
class CacheObserverJob(component: AppComponent, completion: Continuation<*>?) :
    StartBlock<Unit>({ UserInfoRefresher(component).run() })

/** Reads the stored dark-mode choice (0 light, 1 dark, 2 follows the system) once, for App's configuration change. */
class NightModeSettingReader(app: App, completion: Continuation<*>?) :
    StartBlock<Any?>({ DarkModeReader(app).run() })
