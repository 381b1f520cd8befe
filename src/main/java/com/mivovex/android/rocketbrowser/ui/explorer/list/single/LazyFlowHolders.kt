package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import app.storage.StorageSource
import files.LazyFlowHolder
import org.koin.core.component.KoinComponent

/** The loader of the files of [fileType] (a `FileRepository.KIND_*`) from the Koin file repository. */
fun KoinComponent.createLazyFlowHolder(fileType: Int): LazyFlowHolder =
    LazyFlowHolder(getKoin().get<StorageSource>(), fileType, null)
