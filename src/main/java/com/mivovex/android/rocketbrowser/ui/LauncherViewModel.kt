package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel

/** The launcher's view model; the app's Koin module builds it for the splash screens, which keep no state in it. */
class LauncherViewModel : ViewModel()
