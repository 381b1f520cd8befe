package com.mivovex.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import app.user2.LoginResultHandler
import app.user2.UserRepository
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The phone and code typed on the main sign-in screen, and the seconds left before a new code may be sent. */
data class RegisterUiState(val phone: String = "", val code: String = "", val countdown: Int = 0)

/** The main screen's buttons: send a code to the phone, log in with the code. */
enum class RegisterUiEvent { SubmitPhone, SubmitCode }

/** Sign-in by phone and SMS code, shared by RegisterActivity and its fragments. */
class RegisterViewModel : ViewModel(), KoinComponent {
    private val repository: UserRepository by inject()

    val uiState = MutableStateFlow(RegisterUiState())

    /**
     * One event can wait for a slow collector. With no collector, events are dropped, since
     * nothing is replayed.
     */
    val uiEvents = MutableSharedFlow<RegisterUiEvent>(extraBufferCapacity = 1)

    /** Messages for the screen to show. */
    val uiEffects = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * The server reply is passed on unchanged, and nothing is stored.
     */
    suspend fun sendCode(phone: String): Result<Any?> =
        repository.requestContext().asResult({ repository.loginService().sendCode(phone) }, transformer = { it })

    /** Counts the send-code wait down from 60 seconds, one a second. */
    suspend fun countdown() {
        // From 60 down to 0 inclusive: 61 updates and 60 one-second waits, about 60 s. It ends at
        // 0, which re-enables the send button.
        for (seconds in COUNTDOWN_SECONDS downTo 0) {
            uiState.update { it.copy(countdown = seconds) }
            // No wait after 0, so the call returns as soon as the countdown is done.
            if (seconds > 0) delay(1000)
        }
    }

    /** Logs in; on success the token and profile are stored. */
    suspend fun loginByPhone(phone: String, code: String): Result<LoginResponse> =
        repository.requestContext().asResult({ repository.loginService().loginByPhone(phone, code) }, LoginResultHandler(repository), { it })

    /** Logs the phone in with the code typed on the main screen. */
    suspend fun loginByCode(phone: String): Result<LoginResponse> = loginByPhone(phone, uiState.value.code)

    fun submitPhone() {
        // tryEmit does not suspend. It returns false and the tap is lost while an earlier event
        // still fills the buffer.
        uiEvents.tryEmit(RegisterUiEvent.SubmitPhone)
    }

    fun submitCode() {
        uiEvents.tryEmit(RegisterUiEvent.SubmitCode)
    }

    companion object {
        /**
         * The wait in seconds before a new code may be sent.
         */
        const val COUNTDOWN_SECONDS = 60
    }
}
