/*
 * Suspend action that passes the given code to the login service's wechatRegister call and returns
 * that call's LoginResponse result.
 */
package app.user2

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.LoginResponse

class WechatRegisterAction(
    private val repository: UserRepository,
    private val code: String,
) : suspend () -> ApiResponse<LoginResponse> {
    override suspend operator fun invoke() = repository.loginService()
        .wechatRegister(code)
}
