/*
 * Serves recent files from StorageStatsLoader as a one-shot suspend read and as a lifecycle-aware
 * StateFlow. Both read the same cold mapLatest flow, so each read or new upstream collection calls
 * the loader again, and a null result becomes an empty list.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.rocketbrowser.app.storage.stats.StorageStatsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent

class RecentFileViewModel : ViewModel(), KoinComponent {

    /**
     * Built once on first use under a lock, with this ViewModel passed to the loader.
     */
    private val lazyRecentFilesLoader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        StorageStatsLoader(this)
    }

    /**
     * Collects in the caller's context, because flowOn is applied only in sharedRecentFiles.
     */
    suspend fun loadRecentFiles(): List<LoadedInfo> {
        return recentFilesFlow.first() ?: emptyList()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val recentFilesFlow = MutableStateFlow(0).mapLatest {
        lazyRecentFilesLoader.loadRecentFiles()
    }

    /**
     * Must stay below recentFilesFlow because property initializers run in order. Loading runs on
     * IO, the upstream stays active 5 s after the last subscriber leaves, and collectors see an
     * empty list until the first load ends.
     */
    val sharedRecentFiles = recentFilesFlow
        .flowOn(Dispatchers.IO)
        .map { it ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), initialValue = emptyList())

}
