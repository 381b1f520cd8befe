package app.history

import entity.LinkInfo
import history.HistoryDao
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The browsing history (links of type 2), kept in the cache database. */
class HistoryRepository : KoinComponent {
    private val historyDao: HistoryDao by inject()

    /**
     * Type 2 matches the one ClearHistoryCoroutine deletes, so the two must stay in step.
     */
    fun history(): Flow<List<LinkInfo>> = historyDao.flowByType(2)

    suspend fun addHistory(link: LinkInfo): Long = historyDao.insert(link)

    suspend fun deleteHistory(ids: Collection<Int>): Int = historyDao.deleteByIds(ids.toList())
}
