package app.di2

import androidx.datastore.preferences.core.stringPreferencesKey

/** The sign-in token, kept in the user's store. */
val Token = stringPreferencesKey("token")
