/*
 * Packs many one-argument callbacks into a single function class: each instance stores an id fixed
 * at construction, and every call to invoke branches on that id. Depending on the branch it casts
 * the argument, forwards it to a cache or the logger, or returns a value derived from it. The
 * companion holds ready-made shared instances, so callers pass one existing object instead of
 * building a new lambda.
 */
package app.splashad

import com.hncj.android.ad.core.AdLogger
import androidx.activity.OnBackPressedCallback
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * Several single-argument callbacks sharing one class; [id] selects the behaviour.
 */
class CallbackDispatcher(val id: Int) : (Any?) -> Any? {
    /**
     * Hard casts throw ClassCastException on a wrong argument type, while the two as? branches
     * return null instead. Any id without its own branch, including CLASS_FULL_NAME, falls to the
     * last branch, which needs a KClass.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        BACK_CALLBACK -> {
            p1 as OnBackPressedCallback
            Unit
        }
        SPLASH_TICK_LOGGER -> {
            // The argument is in milliseconds and integer division drops the remainder, so 4999
            // logs as 4 s and 999 as 0 s.
            AdLogger.log("CJAdSdk.AdLoad.Splash", "Splash tick left " + (p1 as Number).toLong() / 1000 + " s.")
            Unit
        }
        BACK_CALLBACK_ALT -> {
            p1 as OnBackPressedCallback
            Unit
        }
        IDENTITY -> p1
        BUSINESS_ID_CHANGED -> {
            AdConfigCache.onBusinessIdChanged(p1 as String)
            Unit
        }
        PRIVACY_UPDATE -> {
            AdLocalCache.updatePrivacyValue(p1 as Boolean)
            Unit
        }
        PASS_THROUGH -> p1
        // Returns a Boolean that is true only when the argument is null.
        NULLABLE_FLAG -> p1 == null
        STRING_IDENTITY -> p1 as String
        SAFE_CAST_DISPATCHER -> p1 as? CoroutineDispatcher
        SAFE_CAST_EXECUTOR_DISPATCHER -> p1 as? ExecutorCoroutineDispatcher
        IDENTITY_ALT -> p1
        THROWABLE_HANDLER -> null
        else -> (p1 as KClass<*>).getFullName()
    }

    companion object {
        const val BACK_CALLBACK = 0
        const val SPLASH_TICK_LOGGER = 1
        const val BACK_CALLBACK_ALT = 2
        const val IDENTITY = 3
        const val BUSINESS_ID_CHANGED = 4
        const val PRIVACY_UPDATE = 5
        const val PASS_THROUGH = 6
        const val NULLABLE_FLAG = 7
        const val STRING_IDENTITY = 8
        const val SAFE_CAST_DISPATCHER = 9
        const val SAFE_CAST_EXECUTOR_DISPATCHER = 10
        const val IDENTITY_ALT = 11
        const val THROWABLE_HANDLER = 12
        const val CLASS_FULL_NAME = 13

        /**
         * Each field is created once with the class and shared by every caller, so the only state
         * an instance holds is its id.
         */
        @JvmField val backCallback = CallbackDispatcher(BACK_CALLBACK)
        @JvmField val splashTickLogger = CallbackDispatcher(SPLASH_TICK_LOGGER)
        @JvmField val backCallbackAlt = CallbackDispatcher(BACK_CALLBACK_ALT)
        @JvmField val identity = CallbackDispatcher(IDENTITY)
        @JvmField val businessIdChanged = CallbackDispatcher(BUSINESS_ID_CHANGED)
        @JvmField val privacyUpdate = CallbackDispatcher(PRIVACY_UPDATE)
        @JvmField val passThrough = CallbackDispatcher(PASS_THROUGH)
        @JvmField val nullableFlag = CallbackDispatcher(NULLABLE_FLAG)
        @JvmField val stringIdentity = CallbackDispatcher(STRING_IDENTITY)
        @JvmField val dispatcherCast = CallbackDispatcher(SAFE_CAST_DISPATCHER)
        @JvmField val identityAlt = CallbackDispatcher(IDENTITY_ALT)
        @JvmField val classFullName = CallbackDispatcher(CLASS_FULL_NAME)
    }
}
