/*
 * Builds Handlers that skip vsync barrier ordering (asynchronous messages) where the platform
 * allows, and wraps one for the main looper as a coroutine dispatcher.
 */
package support.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandlers {

    /**
     * Null if creating the handler or dispatcher throws anything.
     */
    private val mainHandler: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null
    const val DEFAULT_INDEX = 0

    fun createHandler(looper: Looper): Handler {
        // API 28 and later expose Handler.createAsync, called here by reflection. Older releases
        // take a three-argument constructor whose true flag marks messages asynchronous.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (e: NoSuchMethodException) {
                // Without that constructor, a plain synchronous Handler is returned instead.
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
    }
}
