package app.user2

class WechatRegisterAction(
    private val repository: UserRepository,
    private val code: String,
) {
    /**
     * Registers with the WeChat code given at construction.
     */
    suspend operator fun invoke() = repository.loginService()
        .wechatRegister(code)
}
