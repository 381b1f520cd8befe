package app.browser.actions

import androidx.datastore.preferences.core.edit
import app.data.NoImageMode
import app.data.ReaderMode
import app.data.TextZoom
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.first
import ad.sdk.AdLoadManager
import ad.sdk.preloadInterstitialAd
import android.app.Activity
import app.ad.InterstitialRequested
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import datastore.AdRemoved
import datastore.DataStoreHolder
import kotlinx.coroutines.CoroutineScope

/** The stored no-image mode: 0 off, 1 auto, 2 block. */
suspend fun readNoImageMode(viewModel: BrowserViewModel): Int =
    viewModel.settingsRepository.dataStore.data.first()[NoImageMode] ?: 0

/**
 * Reader mode reads as off until a value has been stored.
 */
suspend fun readReaderMode(viewModel: BrowserViewModel): Boolean =
    viewModel.settingsRepository.dataStore.data.first()[ReaderMode] ?: false

/** Stores the pages' font size (text zoom in percent). */
suspend fun updateFontSize(viewModel: BrowserViewModel, size: Int) {
    // edit suspends until the new zoom is written, so a read after it returns sees the new size.
    viewModel.settingsRepository.dataStore.edit { it[TextZoom] = size }
}

/** A granted reward removes the ads (from the next start on). */
suspend fun saveAdRemoval(viewModel: BrowserViewModel) {
    (viewModel.startupIndexLazy.value as DataStoreHolder).dataStore.value.edit { it[AdRemoved] = true }
}

/** The interstitial shows: its request is answered, so a restarted collector does not show it again. */
suspend fun loadInterstitialAd(model: InterstitialAdViewModel) {
    // Only a pending request is cleared; if the state already holds something else or null, it is
    // left as it is.
    model.stateFlow.compareAndSet(InterstitialRequested, null)
}

/** The interstitial is gone: the screen holds no request, the next one is heard anew. */
suspend fun clearInterstitialAd(model: InterstitialAdViewModel) {
    // Unlike loadInterstitialAd, this clears whatever the state holds.
    model.stateFlow.value = null
}

/** Keeps the next interstitial ready for [activity] in the ads' own scope. */
class AdPreloader(val activity: Activity) {
    /**
     * A getter: the scope comes from AdLoadManager on every read and is never kept here.
     */
    val scope: CoroutineScope get() = AdLoadManager.getScope()
}

/** Loads the next interstitial into the ads' pool. */
suspend fun refresh(preloader: AdPreloader) = preloadInterstitialAd(preloader.activity)
