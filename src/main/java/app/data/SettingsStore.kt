package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The home page's state (0 shows the home page's own content). */
val HomeState = intPreferencesKey("homeState")
/** The index of the chosen search engine. */
val SearchEngine = intPreferencesKey("searchEngine")
/** Text zoom of the pages in percent. */
val TextZoom = intPreferencesKey("textZoom")
/** The dark-mode choice: 0 light, 1 dark, 2 follows the system. */
val DarkMode = intPreferencesKey("darkMode")
/** No-image mode: 0 off, else on. */
val NoImageMode = intPreferencesKey("noImageMode")
/**
 * These strings are the keys on disk: renaming one loses the value users saved under it.
 */
val LockPortrait = booleanPreferencesKey("lockPortrait")
/** Privacy (incognito) browsing: no history is written. */
val PrivacyMode = booleanPreferencesKey("privacyMode")
val Fullscreen = booleanPreferencesKey("fullscreen")
/**
 * When absent, it reads as false (see readReaderMode).
 */
val ReaderMode = booleanPreferencesKey("readerMode")
/** Links to other apps are no longer offered ("never ask" in their confirm). */
val BlockExternalApps = booleanPreferencesKey("blockExternalApps")
/** The user agent the pages get (absent: the web view's own). */
val UserAgentValue = stringPreferencesKey("userAgent")

/** The browser's settings, in one preferences store. */
class SettingsStore : KoinComponent {
    // Lazy, so the file opens on first use. Only one DataStore may be active per file, so the
    // store must stay a single instance.
    val dataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create { get<Context>().preferencesDataStoreFile("settings") }
    }

    /** The search engine's index. */
    fun getSearchEngineFlow(): Flow<Int> = dataStore.data.map { it[SearchEngine] ?: 0 }

    /** The dark-mode choice, as it changes. */
    fun getDarkModeFlow(): Flow<Int> = dataStore.data.map { it[DarkMode] ?: 0 }

    /** The pages' text zoom in percent. */
    fun getTextZoomFlow(): Flow<Int> = dataStore.data.map { it[TextZoom] ?: 100 }
}
