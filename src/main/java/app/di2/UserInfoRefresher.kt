/*
 * Collects the user store's data through ResultFlow. Whenever a collected value is null or blank,
 * it asks the user repository's request context to load and refresh the user.
 */
package app.di2


class UserInfoRefresher(
    private val repository: ServiceComponent,
) {
    suspend fun run() {
        val data = repository.userRepository.value.userStore().dataStore.data
        ResultFlow(data, 2).collect { value: String? ->
            if (value.isNullOrBlank()) {
                repository.userRepository.value.requestContext().asResult(
                    repository.userRepository.value::loadUser,
                    repository.userRepository.value::refreshUser,
                    { it },
                )
            }
        }
    }
}
