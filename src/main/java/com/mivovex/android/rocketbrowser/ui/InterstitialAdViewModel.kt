package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import app.ad.AdEvent
import app.ad.InterstitialRequested
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's interstitial ad requests; the screen shows the ad when [stateFlow] asks for it. */
class InterstitialAdViewModel : ViewModel() {
    /**
     * Starts as null, which means no request yet.
     */
    val stateFlow = MutableStateFlow<AdEvent?>(null)

    /** Asks the screen for an interstitial when [request] holds. */
    fun showAd(request: Boolean) {
        // A StateFlow drops a value equal to the current one. A second request while the value is
        // still InterstitialRequested reaches no collector. False leaves the value unchanged.
        if (request) stateFlow.value = InterstitialRequested
    }
}
