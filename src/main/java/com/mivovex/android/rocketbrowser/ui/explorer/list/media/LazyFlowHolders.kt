package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import app.storage.StorageSource
import com.hncj.android.filemanager.repository.FileRepository
import files.LazyFlowHolder
import org.koin.core.component.KoinComponent

/** The loader of the images (media type 2, the default) or videos of the bucket [directory]. */
fun KoinComponent.createLazyFlowHolder(fileType: Int, directory: String?): LazyFlowHolder =
    LazyFlowHolder(
        getKoin().get<StorageSource>(),
        if (fileType == 2) FileRepository.KIND_IMAGE else FileRepository.KIND_VIDEO,
        directory
    )
