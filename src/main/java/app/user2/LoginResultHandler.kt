package app.user2

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.LoginResponse
import login.LoginStore

class LoginResultHandler(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(result: ApiResponse<LoginResponse>) {
        val data = result.data
        (repository.loginStore() as LoginStore).saveLogin(data, false)
        // Restores whichever session object is current at the time of the call.
        repository.sessionState.value.restore()
    }
}
