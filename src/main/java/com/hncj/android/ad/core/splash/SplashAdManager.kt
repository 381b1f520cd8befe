package com.hncj.android.ad.core.splash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.splashad.SplashAdIdle
import app.splashad.SplashState
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Follows the activity on screen (App registers it) and, once the ad SDK started, the process
 * lifecycle: the time the app went to the background, and the splash ad's state.
 */
class SplashAdManager : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /** The activity last resumed. */
    @JvmField
    var activityRef: WeakReference<Activity> = WeakReference(null)

    @JvmField
    val splashState: AtomicReference<SplashState> = AtomicReference(SplashAdIdle)

    /** Runs the splash callbacks on the main thread. */
    @JvmField
    val callbacks: Handler = Handler(Looper.getMainLooper())

    /** When the app last went to the background (0: not yet). */
    var backgroundTime: Long = 0L
        private set

    override fun onStop(owner: LifecycleOwner) {
        backgroundTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
