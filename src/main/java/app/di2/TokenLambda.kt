package app.di2

import app.data.TokenStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.scope.Scope

/**
 * Reads only the current stored value via first(); null when no token is saved.
 */
suspend inline fun Scope.tokenOf(): String? =
    get<TokenStore>().store.data.map { it[Token] }.first()
