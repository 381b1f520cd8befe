package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di2.Token
import kotlinx.coroutines.flow.first

/** The user's cached profile (JSON). */
val UserInfo = stringPreferencesKey("userInfo")

/** The signed-in user's data: token and profile, in one store. */
class UserDataStore(context: Context) {
    // DataStore allows one instance per file in a process, so only one UserDataStore may exist.
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("user") }

    /** Reads the store once, so its first read is done before a screen needs it. */
    suspend fun load() = dataStore.data.first()

    suspend fun logout() {
        // Both keys go in one edit, so no reader sees a token without a profile or a profile
        // without a token.
        dataStore.edit {
            it.remove(Token)
            it.remove(UserInfo)
        }
    }
}
