package com.mivovex.android.rocketbrowser.app.storage.stats

import app.storage.StorageSource
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.LoadedInfo
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel

/** Loads the home screen's recent files from the file repository of [viewModel]'s Koin. */
class StorageStatsLoader(private val viewModel: RecentFileViewModel) {
    /**
     * Resolved on first use; Koin must hold a StorageSource by then, or get throws.
     */
    private val source: StorageSource by lazy { viewModel.getKoin().get<StorageSource>() }

    /** The most recently modified files, newest first. */
    fun loadRecentFiles(): List<LoadedInfo>? = source.recentFiles()
}
