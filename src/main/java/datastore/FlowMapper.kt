package datastore

import androidx.datastore.preferences.core.Preferences
import app.data.Fullscreen
import app.data.HomeState
import app.data.LockPortrait
import app.data.PrivacyMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import item.MarkerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

/**
 * A flow mapped from [upstream], chosen by [kind] (one class serves every view model's mapping):
 * 1 the ad store's data to whether the ads still show (not removed by a reward); 3 the user store's data to the cached
 * profile (null while none); 8-11 the settings' data to the home state, the lock-portrait flag, the
 * privacy mode and the fullscreen flag; 12 the tab list to its size; 13 a list to its size; 14 the
 * home page's shortcuts followed by the "add" cell; 15 a selection set to its size; 16 the folder
 * browser's path stack to its current folder (its last path, or null at the storage root); 18 an
 * application files tab's loaded list to the rows shown (none while nothing loaded).
 */
class FlowMapper(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A kind with no mapping throws on the first upstream value, not at construction. A value
        // of the wrong type throws ClassCastException.
        upstream.collect { value ->
            collector.emit(
                when (kind) {
                    // A missing key counts as not removed, so the ads show.
                    1 -> (value as Preferences)[AdRemoved] != true
                    // Expects a JSON object with a "userInfo" entry. A missing store key or a
                    // missing entry gives null.
                    3 -> (value as Preferences)[UserInfo]?.let {
                        // Gson is looked up in Koin on every emitted value.
                        GlobalContext.get().get<Gson>().fromJson<Map<String, UserInfoResponse?>>(
                            it, object : TypeToken<Map<String, UserInfoResponse?>>() {}.type
                        )?.get("userInfo")
                    }
                    // No stored state reads as 0.
                    8 -> (value as Preferences)[HomeState] ?: 0
                    9 -> (value as Preferences)[LockPortrait] ?: false
                    10 -> (value as Preferences)[PrivacyMode] ?: false
                    11 -> (value as Preferences)[Fullscreen] ?: false
                    12, 13 -> (value as List<*>).size
                    // Appends the marker last: [a, b] becomes [a, b, MarkerItem].
                    14 -> (value as List<*>) + MarkerItem
                    15 -> (value as Set<*>).size
                    // An empty stack gives null, the storage root.
                    16 -> (value as List<*>).lastOrNull()
                    // A null list emits an empty list.
                    18 -> (value as List<*>?).orEmpty()
                    else -> throw IllegalArgumentException("No mapping of kind $kind")
                }
            )
        }
    }
}
