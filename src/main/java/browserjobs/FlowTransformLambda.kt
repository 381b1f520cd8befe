package browserjobs

import com.mivovex.android.repository.db.dao.FavoriteDao
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The browser view models' transformLatest bodies: kind 1 emits whether the page URL given is a
 * favourite (false for none); kind 0 emits the browsing history.
 */
class FlowTransformLambda(private val kind: Int, private val owner: Any) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Only kind 1 reads value; every other kind ignores it and follows history, type 2.
        when (kind) {
            1 -> {
                val url = value as String?
                if (url.isNullOrBlank()) {
                    // Null or blank URL: no database query, just false.
                    collector.emit(false)
                } else {
                    // Under transformLatest, a new URL cancels this collection and starts the
                    // query for that URL.
                    collector.emitAll(((owner as FavoriteStateViewModel).favoriteDaoLazy.value as FavoriteDao).isFavorite(url))
                }
            }
            else -> collector.emitAll((owner as BrowserViewModel).historyDao.flowByType(2))
        }
    }
}
