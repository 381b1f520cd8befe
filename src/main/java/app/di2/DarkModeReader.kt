/*
 * Reads the dark-mode setting once: it returns the first value the settings store's dark-mode flow
 * emits.
 */
package app.di2

import app.data.SettingsStore
import com.mivovex.android.rocketbrowser.App
import kotlinx.coroutines.flow.first

class DarkModeReader(
    private val app: App,
) {
    suspend fun run(): Any? {
        val ad = (app.settingsStore.value as SettingsStore).getDarkModeFlow()
        return ad.first()
    }
}
