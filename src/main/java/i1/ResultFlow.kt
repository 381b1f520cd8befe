package i1

import androidx.datastore.preferences.core.Preferences
import datastore.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** One stored value, chosen by [kind], from each emission of [upstream]: 2 is the user's cached profile. */
class ResultFlow(private val upstream: Flow<Preferences>, private val kind: Int) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.map { it[UserInfo] }.collect(collector)
    }
}
