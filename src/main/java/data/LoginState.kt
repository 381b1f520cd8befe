package data

import app.di2.Token
import datastore.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** The session: whether a token is stored, as of the last [restore]. */
class LoginState(private val userDataStore: UserDataStore) {
    /**
     * False until restore has run once.
     */
    val signedIn = MutableStateFlow(false)

    suspend fun restore() {
        // Reads one snapshot only. A missing or empty token counts as signed out, and later
        // changes show only after the next restore.
        signedIn.value = !userDataStore.dataStore.data.first()[Token].isNullOrEmpty()
    }
}
