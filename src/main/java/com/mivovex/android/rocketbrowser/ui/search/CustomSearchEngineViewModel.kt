package com.mivovex.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel

/** The custom search engine screen's view model, as the app's Koin module builds it; no screen reads it. */
class CustomSearchEngineViewModel : ViewModel()
