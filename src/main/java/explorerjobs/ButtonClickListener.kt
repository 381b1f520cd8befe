package explorerjobs

import android.content.Intent
import android.view.View
import com.bumptech.glide.c_2
import com.mivovex.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import files.FileItem

/**
 * The edit bars' buttons, by [kind]: 0 close (clears the selection), 1 copy and 2 move (the folder
 * browser picks the target, see `a_2` kind 9), 3 send, 4 delete, 5 more (the detail of one file).
 */
class ButtonClickListener(private val activity: BaseExplorerEditableActivity<*>, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.getEditModeViewModel()
        when (kind) {
            0 -> viewModel.clearSelection()
            // kind itself goes out as ChooseMode, so the picker can tell 1 (copy) from 2 (move).
            1, 2 -> activity.activityLauncher.launch(
                Intent(activity, StorageExplorerActivity::class.java).putExtra("ChooseMode", kind)
            )
            3 -> viewModel.shareSelection(activity)
            // Only a Boolean true counts as success; any other value shows the failure toast.
            4 -> viewModel.deleteItems(activity, { ok: Any? -> c_2.O(activity, if (ok == true) "删除成功" else "删除失败") }) {
                activity.onEditActionsReady()
            }
            else -> {
                val selected = viewModel.selectedItems
                // The detail fits one file; no selection or several gives a prompt instead.
                if (selected.size == 1) {
                    FileItemDetailBottomSheet(activity, selected.first() as FileItem).show()
                } else {
                    c_2.O(activity, "请选择一个文件")
                }
            }
        }
    }
}
