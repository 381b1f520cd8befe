package app.di2


class CacheObserver(
    private val repository: ServiceComponent,
) {
    suspend fun run() {
        val data = repository.fourthService.value.userStore().dataStore.data
        // Collects the store's data flow and re-runs the block on every emission, not only the
        // first.
        ResultFlow(data, 2).collect { value: String? ->
            if (value.isNullOrBlank()) {
                repository.fourthService.value.requestContext().asResult(
                    repository.fourthService.value::loadUser,
                    repository.fourthService.value::refreshUser,
                    { it },
                )
            }
        }
    }
}
