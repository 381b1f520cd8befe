/*
 * Checks ResultFlowTransformer from DataLayerRule's Koin. asResult turns a call's ApiResponse into
 * Success of the transformed data, or into Error with the server's code, or -100 when the call
 * throws. asResultFlow emits Loading before that result. asBoundedResultFlow emits the cached
 * value as Loading, then mirrors the cache, fetching only when shouldRequest allows. HTTP failures
 * go through UserRepository.loadUser against the mock server.
 */
package com.mivovex.android.repository.network

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.di.DataLayerRule
import app.di2.Token
import app.user2.UserRepository
import com.mivovex.android.repository.network.api.ApiResponse
import datastore.UserDataStore
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultFlowTransformerTest {
    @get:Rule
    val data = DataLayerRule()

    /**
     * A getter, so each use asks the current rule's Koin.
     */
    private val transformer get() = data.koin.get<ResultFlowTransformer>()

    private fun assertError(code: Int, message: String?, result: Result<*>) {
        // The cast fails the test when the result is not an Error.
        val error = (result as Result.Error).error
        assertEquals(code, error.code)
        assertEquals(message, error.errorMessage)
    }

    @Test
    fun successGivesTheTransformedDataAndRunsTheSuccessCall() {
        var stored: String? = null
        val result = runBlocking {
            transformer.asResult({ ApiResponse(200, "ok", "data") }, { stored = it.data }, { it.length })
        }
        // Idles the main looper before stored is read, so a success call posted there has run.
        shadowOf(Looper.getMainLooper()).idle()
        // The transformer gives the length of "data", which is 4.
        assertEquals(Result.Success(4), result)
        assertEquals("data", stored)
    }

    @Test
    fun failuresGiveTheServerCodeOrMinus100() = runBlocking {
        assertError(5, "bad", transformer.asResult<String, String>({ ApiResponse(5, "bad", null) }, transformer = { it }))
        assertError(-100, "offline", transformer.asResult<String, String>({ throw IOException("offline") }, transformer = { it }))

        // A 500 whose body parses as the error JSON yields that body's code and message.
        data.server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":7,"msg":"busy"}"""))
        val repository = data.koin.get<UserRepository>()
        assertError(7, "busy", transformer.asResult(repository::loadUser, transformer = { it }))
        data.server.enqueue(MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"))
        // A body that is not JSON falls back to -100 with the HTTP error's message.
        assertError(-100, "HTTP 502 Server Error", transformer.asResult(repository::loadUser, transformer = { it }))

        val flow = transformer.asResultFlow({ ApiResponse(5, "bad", null) }, transform = { _: String -> 1 }).toList()
        assertEquals(Result.Loading<Int>(), flow[0])
        assertError(5, "bad", flow[1])
    }

    @Test
    fun http403ClearsTheStoredLogin() = runBlocking {
        val store = data.koin.get<UserDataStore>()
        store.dataStore.edit { it[Token] = "t-1" }
        // The 403 answer to loadUser must clear the token stored just above.
        data.server.enqueue(MockResponse().setResponseCode(403))

        val result = transformer.asResult(data.koin.get<UserRepository>()::loadUser, transformer = { it })

        assertError(-100, "HTTP 403 Client Error", result)
        assertNull(store.dataStore.data.first()[Token])
    }

    @Test
    fun boundedFlowSendsTheCacheAsLoadingThenMirrorsTheCacheAfterAFetch() {
        val cache = MutableStateFlow("old")
        val seen = mutableListOf<Result<String>>()
        data.awaitWithMainLooper {
            transformer.asBoundedResultFlow({ cache }, { ApiResponse(200, null, "new") }, { cache.value = it.data!! })
                .onEach { seen += it }
                .first { it == Result.Success("new") }
        }
        assertEquals(Result.Loading("old"), seen.first())

        val failed = runBlocking { transformer.asBoundedResultFlow({ cache }, { ApiResponse<String>(5, "bad", null) }).toList() }
        // The second flow starts from the cache that the first fetch left, "new", and completes
        // after the error.
        assertEquals(Result.Loading("new"), failed[0])
        assertError(5, "bad", failed[1])
    }

    @Test
    fun boundedFlowWithoutAFetchKeepsMirroringTheCache() = runBlocking {
        val cache = MutableStateFlow("a")
        val results = transformer.asBoundedResultFlow<String, String>({ cache }, { error("no fetch") }, shouldRequest = { false })
            .onEach { if (it == Result.Success("a")) cache.value = "b" }
            .take(3).toList()
        assertEquals(listOf(Result.Loading("a"), Result.Success("a"), Result.Success("b")), results)
    }
}
