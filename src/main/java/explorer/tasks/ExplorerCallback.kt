package explorer.tasks

import com.bumptech.glide.c_2
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity

/** The folder browser's callbacks, by [kind]: 11 is the storage access refused (a notice). */
class ExplorerCallback(private val activity: StorageExplorerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kinds other than 11 do nothing; kind 11 only shows the notice.
        when (kind) {
            11 -> c_2.O(activity, "需要开启管理所有文件权限，才能更好的使用文件管理")
        }
    }
}
