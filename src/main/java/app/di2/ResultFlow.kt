package app.di2

import androidx.datastore.preferences.core.Preferences
import datastore.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** The user's cached profile from each emission of [upstream]; [kind] 2 names it, the only kind so far. */
class ResultFlow(private val upstream: Flow<Preferences>, private val kind: Int) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // null when the store holds no profile; equal values repeat, because map does not drop
        // duplicates.
        upstream.map { it[UserInfo] }.collect(collector)
    }
}
