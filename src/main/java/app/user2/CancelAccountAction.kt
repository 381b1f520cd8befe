package app.user2

import com.mivovex.android.repository.network.api.ApiResponse

/** Asks the server to delete the account. */
class CancelAccountAction(private val repository: UserRepository) : suspend () -> ApiResponse<Any?> {
    override suspend fun invoke() = repository.loginService().cancelAccount()
}

/** Once the server deleted the account, forgets its token and profile here too. */
class CancelAccountFallback(private val repository: UserRepository) : suspend (ApiResponse<Any?>) -> Unit {
    /**
     * Clears the local session without looking at the response; the caller decides when this runs.
     */
    override suspend fun invoke(response: ApiResponse<Any?>) = repository.userStore().logout()
}
