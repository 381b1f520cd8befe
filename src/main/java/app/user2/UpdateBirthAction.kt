package app.user2

class UpdateBirthAction(
    private val repository: UserRepository,
    private val birth: String,
) {
    /**
     * Sends only the birth field, passed through as the given string.
     */
    suspend operator fun invoke() =
        repository.loginService().updateUserInfo(mapOf("birth" to birth))
}
