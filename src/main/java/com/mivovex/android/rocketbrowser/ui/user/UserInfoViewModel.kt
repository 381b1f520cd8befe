/*
 * Exposes the user's info as a StateFlow built from the repository's observed stream, with
 * refreshUserInfo supplying the first value.
 */
package com.mivovex.android.rocketbrowser.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.network.asResultFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.user2.UserRepository

class UserInfoViewModel : ViewModel(), KoinComponent {

    val repositoryLazy: Lazy<UserRepository> = inject()
    val repositoryDelegate get() = repositoryLazy
    /**
     * Delegates to repositoryLazy, so this property and repositoryDelegate share one injected
     * instance.
     */
    private val userRepository by repositoryLazy
    /**
     * Starts as null and stays active while subscribed, plus 5 seconds after the last collector
     * leaves. The onError handler is left empty.
     */
    val uiState = userRepository.let { repository ->
        repository.observeUserInfo()
            .asResultFlow(
                initialValueProvider = {
                    repository.refreshUserInfo()
                },
                onError = {}
            )
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = null,
            )
    }

}
