/*
 * Bundles storage-explorer callbacks into a no-argument lambda chosen by kind. Kind 0 and the else
 * branch read the same "ChooseMode" extra, as an Int (default -1) or as a Boolean (default false).
 * Kinds 1 to 7 run an action and return Unit.
 */
package explorer.tasks

import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity

class ExplorerActionLambda(
    private val activity: StorageExplorerActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.intent.getIntExtra("ChooseMode", -1)
        1, 2, 3, 4, 5, 6, 7 -> { runAction(); Unit }
        else -> activity.intent.getBooleanExtra("ChooseMode", false)
    }

    fun runAction() {
        when (kind) {
            1 -> activity.explorerViewModel().reload()
            2 -> activity.explorerViewModel().reload()
            3 -> showToast(activity,"\u65e0\u6cd5\u6253\u5f00\u8be5\u6587\u4ef6\u7c7b\u578b")
            4 -> showToast(activity,"\u65e0\u6cd5\u6253\u5f00\u8be5\u6587\u4ef6\u7c7b\u578b")
            5 -> activity.explorerViewModel().reload()
            // Runs a permission check whose follow-up lambda is this class with kind 5, which
            // reloads the explorer list.
            6 -> activity.permissionChecker().check(activity,
                ExplorerCallback(activity, 11), ExplorerActionLambda(activity, 5))
            else -> activity.explorerViewModel().reload()
        }
    }
}
