/*
 * Builds a storage usage summary for the external storage volume and emits it once to a flow
 * collector. load reads the volume's total and available bytes from StatFs. It asks the service
 * obtained from the view model for a size for each category. It then wraps the category list, used
 * bytes and total bytes in one StorageStatistics.
 */
package app.storage.stats

import android.os.Environment
import android.os.StatFs
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import kotlinx.coroutines.flow.FlowCollector
import model.StorageCategory
import model.StorageStatistics
import repository.StorageKey

/**
 * Holds the view model only so that load can reach its service.
 */
class StorageStatsLoader(
    private val viewModel: FileStatisticsViewModel
) {
    /**
     * Emits exactly one value per call and then returns. As a suspend function, it must run inside
     * a coroutine, such as a flow builder.
     */
    suspend fun load(collector: FlowCollector<StorageStatistics>) {
        // The service is looked up again on every call, through a static accessor on the view
        // model class.
        val source = FileStatisticsViewModel.getService(viewModel)
        val storagePath = Environment.getExternalStorageDirectory().absolutePath
        val statFs = StatFs(storagePath)
        val totalBytes = statFs.totalBytes
        // availableBytes leaves out blocks reserved for the system, so reserved space counts as
        // used. For example, 64 GB total with 20 GB available gives 44 GB used.
        val usedBytes = totalBytes - statFs.availableBytes

        // The list order is the display order of the categories, and TOTAL is always last.
        val categories = listOf(
            StorageCategory.withSize(
                category = StorageCategory.IMAGE,
                0,
                0,
                size = source.imageCount()
            ),
            StorageCategory.withSize(
                category = StorageCategory.VIDEO,
                0,
                0,
                size = source.videoCount()
            ),
            StorageCategory.withSize(
                category = StorageCategory.AUDIO,
                0,
                0,
                size = source.audioCount()
            ),
            StorageCategory.withSize(
                category = StorageCategory.DOCUMENT,
                0,
                0,
                size = source.sizeOf(StorageKey.DOCUMENT)
            ),
            StorageCategory.withSize(
                category = StorageCategory.APK,
                0,
                0,
                size = source.apkCount()
            ),
            StorageCategory.withSize(
                category = StorageCategory.ARCHIVE,
                0,
                0,
                size = source.archiveCount()
            ),
            StorageCategory.withSize(
                category = StorageCategory.DOWNLOAD,
                0,
                0,
                size = source.sizeInFolder(StorageKey.FOLDER, "Download")
            ),
            StorageCategory.withSize(
                category = StorageCategory.OTHER,
                0,
                0,
                size = source.otherCount()
            ),
            StorageCategory.withSize(
                category = StorageCategory.UNUSED,
                0,
                0,
                size = source.sizeOf(StorageKey.UNUSED)
            ),
            StorageCategory.TOTAL
        )

        // Used and total bytes come from StatFs, separately from the category sizes, so the
        // categories need not add up to usedBytes.
        collector.emit(StorageStatistics(categories, usedBytes, totalBytes))
    }
}
