package explorer.tasks

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The folder browser's storage access check: all-files access from Android 11, the read permission
 * before. [checkFlow] holds the last answer (null before the first check).
 */
class StoragePermissionChecker {
    val checkFlow = MutableStateFlow<Boolean?>(null)

    fun check(activity: Activity, onDenied: () -> Any?, onGranted: () -> Any?) {
        // API 30 is Android 11, where all-files access replaces the read permission.
        val granted = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        } else {
            activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        // Set before the callbacks run, so they already see the new answer.
        checkFlow.value = granted
        if (granted) onGranted() else onDenied()
    }
}
