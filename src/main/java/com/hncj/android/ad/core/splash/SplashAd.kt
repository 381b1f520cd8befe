package com.hncj.android.ad.core.splash

/** The ad network's splash ad, as the splash load job names it. */
typealias SplashAd = app.splashad.SplashAdData
