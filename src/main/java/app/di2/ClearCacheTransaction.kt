/*
 * Runs the home repository's cache clearing inside one Room transaction, so it commits or rolls
 * back as a unit.
 */
package app.di2

import androidx.room.withTransaction

class ClearCacheTransaction(
    private val holder: ServiceComponent,
) {
    suspend fun run() {
        val r = holder.homeRepository.value
        r.database.value.withTransaction {
            r.clearCache()
        }
    }
}
