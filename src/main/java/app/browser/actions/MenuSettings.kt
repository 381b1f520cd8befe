package app.browser.actions

import androidx.datastore.preferences.core.edit
import app.data.NoImageMode
import app.data.ReaderMode
import app.data.TextZoom
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.first

/** The stored no-image mode: 0 off, 1 auto, 2 block. */
suspend fun readNoImageMode(viewModel: BrowserViewModel): Int =
    viewModel.settingsRepository.dataStore.data.first()[NoImageMode] ?: 0

suspend fun readReaderMode(viewModel: BrowserViewModel): Boolean =
    viewModel.settingsRepository.dataStore.data.first()[ReaderMode] ?: false

/** Stores the pages' font size (text zoom in percent). */
suspend fun updateFontSize(viewModel: BrowserViewModel, size: Int) {
    viewModel.settingsRepository.dataStore.edit { it[TextZoom] = size }
}
