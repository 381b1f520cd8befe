package support

import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import storage.StorageItem
import java.io.File

/** Icons of the folder browser's rows. */
object ErrorPolicyHolder {
    /** The type icon of [item]'s file (the file lists' icon of its kind). */
    @JvmStatic
    fun getIconRes(item: StorageItem): Int? = BaseFileItemAdapter.iconMap[FileRepository.kindOf(File(item.path))]
}
