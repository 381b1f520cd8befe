/*
 * Suspend action that sends the gender as a text field in updateUserInfo, so gender 1 is sent as
 * "1".
 */
package app.user2

import com.mivovex.android.repository.network.api.ApiResponse

class UpdateGenderAction(
    private val repository: UserRepository,
    private val gender: Int,
) : suspend () -> ApiResponse<Any?> {
    override suspend operator fun invoke() = repository.loginService()
        .updateUserInfo(mapOf("gender" to gender.toString()))
}
