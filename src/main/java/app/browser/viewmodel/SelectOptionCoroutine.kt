/*
 * Writes the option to the settings store first. It then reads the system night flag from the app
 * Context and applies the matching QMUI skin on the main thread.
 */
package app.browser.viewmodel

import android.content.Context
import android.content.res.Configuration
import androidx.datastore.preferences.core.edit
import app.data.DarkMode
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.qmuiteam.qmui.skin.QMUISkinManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the dark-mode choice (0 default, 1 dark, 2 follow the system) and switches the skin to it. */
class SelectOptionCoroutine(private val viewModel: BrowserViewModel, private val option: Int) {
    suspend fun run() {
        viewModel.settingsRepository.dataStore.edit { it[DarkMode] = option }
        val context = viewModel.koin.get<Context>()
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // && binds tighter than ||. Option 1 gives skin 2. Option 2 gives skin 2 when the system
        // is in night mode and skin 1 in day mode. Option 0 gives skin 1.
        val skin = if (option == 1 || option == 2 && night) 2 else 1
        // The skin change runs on the main thread because it restyles the registered views.
        withContext(Dispatchers.Main) { QMUISkinManager.defaultInstance(context).changeSkin(skin) }
    }
}
