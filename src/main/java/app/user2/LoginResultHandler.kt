/*
 * Handles a login response by storing its data through the repository's login store, then calling
 * restore on the current session state value.
 */
package app.user2

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.LoginResponse

class LoginResultHandler(
    private val repository: UserRepository,
) : suspend (ApiResponse<LoginResponse>) -> Unit {
    override suspend operator fun invoke(result: ApiResponse<LoginResponse>) {
        val data = result.data
        repository.loginStore().saveLogin(data, false)
        repository.sessionState.value.restore()
    }
}
