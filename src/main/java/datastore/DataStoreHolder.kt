package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

/** Whether the user removed the ads (granted by a watched reward video). */
val AdRemoved = booleanPreferencesKey("adRemoved")

/** The browser's ad state, in its own preferences store, opened on first use. */
class DataStoreHolder(context: Context) {
    @JvmField
    val dataStore: Lazy<DataStore<Preferences>> = lazy {
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("browser_ads") }
    }
}
