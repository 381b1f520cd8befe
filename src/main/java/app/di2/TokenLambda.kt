/*
 * Suspends for the first snapshot of the user data store and returns its Token entry.
 */
package app.di2

import datastore.UserDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.scope.Scope

suspend inline fun Scope.tokenOf(): String? =
    get<UserDataStore>().dataStore.data.map { it[Token] }.first()
