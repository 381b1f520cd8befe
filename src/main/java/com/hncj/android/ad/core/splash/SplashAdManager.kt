package com.hncj.android.ad.core.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.splashad.SplashAdIdle
import app.splashad.SplashState
import com.hncj.android.ad.repository.localcache.AdConfigCache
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

    /** When the app last went to the background, on the elapsed-realtime clock (0: not yet). */
    var backgroundTime: Long = 0L
        private set

    /** Back in the foreground after the config's time away: the hot splash over the screen left. */
    override fun onStart(owner: LifecycleOwner) {
        // No activity resumed yet, or it was collected: there is nothing to cover.
        val activity = activityRef.get() ?: return
        val away = SystemClock.elapsedRealtime() - backgroundTime
        // 0 means the app has not gone to the background yet. With hotSplashSeconds 30, at least
        // 30000 ms away are needed.
        if (backgroundTime == 0L || away < AdConfigCache.hotSplashSeconds() * 1000L) return
        // Never shown over a splash, so two splashes do not stack.
        if (activity is SplashAdLauncherActivity || activity is HotSplashAdLauncherActivity) return
        activity.startActivity(Intent(activity, HotSplashAdLauncherActivity::class.java))
    }

    override fun onStop(owner: LifecycleOwner) {
        // Elapsed realtime keeps counting in deep sleep and does not move with wall clock changes.
        backgroundTime = SystemClock.elapsedRealtime()
    }

    override fun onActivityResumed(activity: Activity) {
        // Weak, so a finished activity can still be collected.
        activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
