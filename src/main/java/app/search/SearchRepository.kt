package app.search

import androidx.datastore.preferences.core.edit
import app.data.SearchEngine
import app.data.SettingsStore
import com.mivovex.android.repository.db.dao.SearchHistoryDao
import entity.HistoryItem
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.SearchService
import entity.RecommendItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Retrofit

/** The searches the user made, kept in the cache database, and the search engine chosen in the settings. */
class SearchRepository : KoinComponent {
    private val searchHistoryDao: SearchHistoryDao by inject()
    private val settingsStore: SettingsStore by inject()
    private val transformer: ResultFlowTransformer by inject()
    /**
     * Built on first use from the shared Retrofit rather than injected as its own service.
     */
    private val searchService: SearchService by lazy { get<Retrofit>().create(SearchService::class.java) }

    fun history(): Flow<List<HistoryItem>> = searchHistoryDao.flowAll()

    suspend fun record(keywords: String) = searchHistoryDao.insert(HistoryItem(keywords))

    suspend fun delete(item: HistoryItem) = searchHistoryDao.delete(item)

    suspend fun clear() = searchHistoryDao.deleteAll()

    /** The searches the server recommends; none when it cannot be reached. */
    fun recommendations(): Flow<List<RecommendItem>> = flow {
        val result = transformer.asResult(networkCall = { searchService.recommendations() }, transformer = { it })
        // Any result other than Success emits an empty list. The flow emits exactly one value.
        emit(if (result is Result.Success) result.data else emptyList())
    }

    /** The chosen engine's id; Baidu (1) until one is chosen. */
    fun searchEngineId(): Flow<Int> = settingsStore.getSearchEngineFlow().map { if (it in ENGINES) it else 1 }

    suspend fun selectSearchEngine(id: Int) {
        // The id is not checked here, so an unknown id is stored but reads back as 1.
        settingsStore.dataStore.edit { it[SearchEngine] = id }
    }

    companion object {
        /** The engines by id, as the engine sheet's icons number them. */
        val ENGINES = linkedMapOf(1 to "百度", 2 to "360搜索", 3 to "无追搜索", 4 to "必应", 5 to "夸克", 6 to "谷歌")
    }
}
