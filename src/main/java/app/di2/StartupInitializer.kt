package app.di2

import app.data.SettingsStore
import com.mivovex.android.rocketbrowser.App
import g8.d0_2

class StartupInitializer(
    private val app: App,
) {
    suspend fun run(): Any? {
        // The lazy service is created here on first access.
        val ad = (app.appServices.value as SettingsStore).getDarkModeFlow()
        return d0_2.H(ad)
    }
}
