package com.mivovex.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.SearchRepository
import entity.HistoryItem
import entity.RecommendItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.SearchEngine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The search page's state: the searches made, and the search engine. */
class SearchViewModel : ViewModel(), KoinComponent {
    /**
     * Injected on first use, not when the model is built.
     */
    private val repository: SearchRepository by inject()

    /** The searches made, newest first. */
    val searchHistory: Flow<List<HistoryItem>> get() = repository.history()

    /** The searches recommended to the user. */
    val recommendations: Flow<List<RecommendItem>> = repository.recommendations()

    /** The id of the engine the searches go to. */
    val searchEngineId: Flow<Int> get() = repository.searchEngineId()

    /**
     * Runs in viewModelScope, so it survives the screen rotating but is cancelled when the model
     * is cleared.
     */
    fun recordSearch(keywords: String) {
        viewModelScope.launch { repository.record(keywords) }
    }

    fun deleteHistory(item: HistoryItem) {
        viewModelScope.launch { repository.delete(item) }
    }

    fun removeAllSearchHistory() {
        viewModelScope.launch { repository.clear() }
    }

    fun selectSearchEngine(id: Int) {
        viewModelScope.launch { repository.selectSearchEngine(id) }
    }

    /** The engines, the current one selected. */
    suspend fun loadSearchEngines(): List<SearchEngine> {
        // first() reads the id once, so the returned list does not follow later engine changes.
        val current = repository.searchEngineId().first()
        // Exactly one engine is marked if the stored id matches one; none if it matches none.
        return SearchRepository.ENGINES.map { (id, name) -> SearchEngine(id, name, id == current) }
    }
}
