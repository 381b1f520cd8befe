package app.ad

/** What the interstitial ad of a screen is asked to do. */
sealed class AdEvent

/** An interstitial is wanted now. */
object InterstitialRequested : AdEvent()
