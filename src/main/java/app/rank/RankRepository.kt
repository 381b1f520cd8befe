package app.rank

import com.mivovex.android.repository.network.api.service.RankService
import entity.LinkInfo
import history.HistoryDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The hot lists per source, fetched from the server and kept as the links of that type. */
class RankRepository : KoinComponent {
    private val service: RankService by inject()
    private val historyDao: HistoryDao by inject()

    /**
     * Replaces the stored hot list of source [type] with the server's; without an answer the list
     * stored last stays. The first item gets the latest time, so the list reads in rank order.
     */
    suspend fun refresh(type: Int) {
        val response = service.rankList(type)
        val items = response.data
        if (!response.isSuccessful || items == null) return
        val now = System.currentTimeMillis()
        // Times count down one millisecond per rank. With now 1000, the items get 1000, 999 and
        // 998, so newest first is rank order.
        historyDao.replaceType(type, items.mapIndexed { i, item -> LinkInfo(title = item.title, url = item.url, icon = item.icon, type = type, time = now - i) })
    }
}
