/*
 * Maps each Preferences snapshot of the settings store to one SessionState, filling in defaults
 * for keys that were never written.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import app.data.DarkMode
import app.data.Fullscreen
import app.data.NoImageMode
import app.data.PrivacyMode
import app.data.SearchEngine
import app.data.SettingsStore
import app.data.TextZoom
import app.data.UserAgentValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.SessionState

/**
 * The settings store's data ([upstream], the data of [store]) as [SessionState] values (kind 0).
 */
class SessionFlowLambda(private val kind: Int, private val upstream: Flow<Preferences>, private val store: SettingsStore) : Flow<SessionState> {
    /**
     * Defaults for absent keys are dark mode 0, text zoom 100, search engine 0, and privacy and
     * fullscreen off. NoImageMode is stored as an Int, and any non-zero value turns it on. A
     * missing user agent stays null.
     */
    override suspend fun collect(collector: FlowCollector<SessionState>) {
        // Each upstream emission yields exactly one SessionState, emitted in upstream's order.
        upstream.collect { prefs ->
            collector.emit(
                SessionState(
                    prefs[DarkMode] ?: 0, (prefs[NoImageMode] ?: 0) != 0, prefs[TextZoom] ?: 100, prefs[UserAgentValue],
                    prefs[SearchEngine] ?: 0, prefs[PrivacyMode] ?: false, prefs[Fullscreen] ?: false,
                )
            )
        }
    }
}
