/*
 * Suspend action that sends the birth string as the single birth field of an updateUserInfo
 * request.
 */
package app.user2

import com.mivovex.android.repository.network.api.ApiResponse

class UpdateBirthAction(
    private val repository: UserRepository,
    private val birth: String,
) : suspend () -> ApiResponse<Any?> {
    override suspend operator fun invoke() =
        repository.loginService().updateUserInfo(mapOf("birth" to birth))
}
