package app.browser.actions

import android.os.Build
import android.os.Environment
import com.bumptech.glide.c_2
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.permissionx.guolindev.callback.RequestCallback

/**
 * The file manager's permission answer (kind 1: media permissions of Android 13+, 2: storage before
 * it): the explanation closes; once granted, the file manager opens (BrowserDialogAction 3), or,
 * where all-files access is needed and missing, its settings open first (BrowserDialogAction 4).
 */
class PermissionResultHandler(private val activity: BrowserActivity, private val kind: Int) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // The explanation closes in every branch, whether granted or denied; it may already be
        // null.
        activity.permissionDialog?.dismiss()
        when {
            !allGranted -> c_2.O(activity, if (kind == 1) "未获得媒体文件权限" else "未获得文件读写权限", null, 14)
            // From API 30 the runtime grant alone does not open the file manager: without
            // all-files access, its settings come first.
            Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager() -> BrowserDialogAction(activity, 4).invoke()
            else -> BrowserDialogAction(activity, 3).invoke()
        }
    }
}
