package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.StorageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.media.emitMediaDirectories

/** The media folders of [mediaType] (2, the default, images; otherwise videos). */
class MediaDirectoryViewModel(val mediaType: Int) : ViewModel(), KoinComponent {
    val storageSource: StorageSource by inject()

    /** The buckets, loaded on the IO dispatcher once the screen collects them. */
    val mediaDirectoryList: StateFlow<Any?> = flow<Any?> { emitMediaDirectories(this) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Any>())
}
