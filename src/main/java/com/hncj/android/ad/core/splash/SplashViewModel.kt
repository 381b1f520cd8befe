package com.hncj.android.ad.core.splash

import ad.sdk.AdSdkInitializer
import ad.sdk.BlockedByPrivacyDialog
import ad.sdk.IdleAdState
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnEnd
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hncj.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** What the cold splash does now. */
enum class SplashUiState { Waiting, Privacy, ShowAd, Next }

/**
 * The cold splash's state: the privacy dialog until the user agreed, then (once the ad SDK's start
 * ended) the splash ad, then the next screen; [showCount] counts the splash ads shown.
 */
class SplashViewModel : ViewModel() {
    var showCount = 0

    private val finished = MutableStateFlow(false)

    /**
     * The branch order matters: a finished splash always moves on, and privacy is checked before
     * the SDK's state.
     */
    val uiState: StateFlow<SplashUiState> = combine(AdLocalCache.privacyAgreeFlow, AdSdkInitializer.initState, finished) { agreed, state, done ->
        when {
            done -> SplashUiState.Next
            !agreed -> SplashUiState.Privacy
            // The SDK has not started yet, or the privacy dialog holds it back: keep waiting.
            state is IdleAdState || state is BlockedByPrivacyDialog -> SplashUiState.Waiting
            else -> SplashUiState.ShowAd
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SplashUiState.Waiting)

    fun finishSplash() {
        // Once true, uiState stays Next; nothing here sets it back.
        finished.value = true
    }
}

/** The splash screen: the ad's [container], faded in by [animator] until the ad shows; ended or cancelled, it leaves the ad visible. */
class SplashAdView(context: Context) : FrameLayout(context) {
    val container = FrameLayout(context)

    /**
     * Starts as soon as the view is created, fading from transparent to opaque over 500 ms.
     * doOnEnd also runs on cancel, so the container is never left half faded.
     */
    var animator: Animator? = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f).setDuration(500).apply { doOnEnd { container.alpha = 1f }; start() }

    init {
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    companion object {
        /** Makes a splash view [activity]'s content; back runs [onBack] (which keeps the splash). */
        @Suppress("UNCHECKED_CAST")
        fun setUp(activity: AppCompatActivity, onBack: (Any?) -> Any?): SplashAdView = SplashAdView(activity).also {
            activity.setContentView(it)
            // Function types are erased, so the cast holds at runtime. With the activity as owner
            // the callback is removed on destroy; while it is enabled, back no longer finishes the
            // activity.
            activity.onBackPressedDispatcher.addCallback(activity, onBackPressed = onBack as OnBackPressedCallback.() -> Unit)
        }
    }
}
