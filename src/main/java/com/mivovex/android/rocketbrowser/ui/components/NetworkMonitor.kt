package com.mivovex.android.rocketbrowser.ui.components

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow

/** Follows the internet-capable cellular or Wi-Fi networks that App registers it for. */
object NetworkMonitor : ConnectivityManager.NetworkCallback() {
    /**
     * Networks are tracked one by one, so losing one does not mark the device offline while
     * another is still up.
     */
    private val available = mutableSetOf<Network>()

    /** Whether such a network is up. */
    val isOnline = MutableStateFlow(false)

    override fun onAvailable(network: Network) {
        synchronized(available) { available.add(network); isOnline.value = true }
    }

    override fun onLost(network: Network) {
        // The flag stays true until the last tracked network is lost. The lock keeps the set and
        // the flag in step across callback threads.
        synchronized(available) { available.remove(network); isOnline.value = available.isNotEmpty() }
    }
}
