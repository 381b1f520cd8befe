package app.di2

import g8.d0_2
import i1.ResultFlow

class CacheObserver(
    private val repository: ServiceComponent,
) {
    suspend fun run() {
        val data = repository.fourthService.value.userStore().dataStore.data
        // Collects the store's data flow and re-runs the block on every emission, not only the
        // first.
        d0_2.t(ResultFlow(data, 2)) { value: String? ->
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
