package app.data

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.UUID

private val DeviceId = stringPreferencesKey("deviceId")

/** A random id made on first use and kept for as long as the app is installed. */
class DeviceIdProvider(context: Context) {
    // Only one DataStore may be active per file, so this provider must stay a single instance, as
    // its Koin single keeps it.
    private val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("device") }

    suspend fun fetch(): String =
        store.edit { if (it[DeviceId] == null) it[DeviceId] = UUID.randomUUID().toString() }[DeviceId]!!
}
