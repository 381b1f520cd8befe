package app.user2

class UpdateGenderAction(
    private val repository: UserRepository,
    private val gender: Int,
) {
    /**
     * Gender travels as its decimal string, e.g. 2 becomes "2".
     */
    suspend operator fun invoke() = repository.loginService()
        .updateUserInfo(mapOf("gender" to gender.toString()))
}
