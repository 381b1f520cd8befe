package app.storage

import com.hncj.android.filemanager.repository.FileRepository

/** The Koin binding's name for the one file repository. */
typealias StorageSource = FileRepository
