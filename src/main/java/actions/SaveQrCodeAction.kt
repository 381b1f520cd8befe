/*
 * Saves the bundled customer-service QR code image into the shared Pictures folder, asking for
 * storage permission first. An instance built with index 0 does the save: it decodes the drawable,
 * writes it as a JPEG, passes the file to ImageSavedNotifier and shows a message. Any other index
 * shows a dialog explaining the permission, then requests it through PermissionX. The
 * PermissionResultListener it uses holds a new index-0 action as its callback. Which permissions
 * are asked for depends on the SDK level.
 */
package actions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.util.Log
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.csyzmkj.csbrowser.R
import app.common.PermissionResultListener
import timber.log.Timber
import media.ImageSavedNotifier
import constants.MediaConstants
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveQrCodeAction(
    val activity: SettingActivity,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        // Index 0 saves the image; every other value only requests permission and leaves the save
        // to the callback.
        when (index) {
            0 -> {
                val companion = SettingActivity
                try {
                    val bitmap = BitmapFactory.decodeResource(
                        activity.getResources(),
                        R.drawable.img_dialog_service_qrcode
                    )
                    // The millisecond timestamp in the name gives each save its own file, so
                    // repeated saves do not overwrite one another unless they fall in the same
                    // millisecond.
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "qrcode_${System.currentTimeMillis()}.jpg"
                    )
                    // A write failure is logged and ends the save, so no success is told for a
                    // missing or partial file.
                    try {
                        // The use block closes the stream even when compress or flush throws.
                        // Quality 100 is the highest JPEG quality.
                        FileOutputStream(file).use { fileOutputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                            fileOutputStream.flush()
                        }
                    } catch (e: IOException) {
                        Log.e("dadada", "saveBitmapAsJpg: $e")
                        e.printStackTrace()
                        return
                    }
                    ImageSavedNotifier(activity, file, MediaConstants.DEFAULT)
                    com.bumptech.glide.c_2.J(activity, "保存成功", null, 6)
                } catch (e: Exception) {
                    val companion2 = Timber
                    companion2.log(
                        6,
                        e,
                        "saveQRCodeError",
                        *arrayOfNulls<Any>(0)
                    )
                }
            }

            else -> {
                // The callback is a fresh index-0 action, so the save runs from the permission
                // listener and not from this branch.
                val callback = SaveQrCodeAction(activity, 0)
                // Explain the permission in a dialog, then request it
                if (Build.VERSION.SDK_INT >= 33) {
                    val progressDialog = com.bumptech.glide.e.s(
                        activity,
                        "图片读写权限",
                        "获取读写权限是为了保存图片到手机"
                    )
                    progressDialog.show()
                    val permissionBuilder = PermissionX.init(activity).permissions("android.permission.READ_MEDIA_IMAGES")
                        permissionBuilder.explainReasonCallback = androidx.compose.ui.graphics.colorspace.a_2(17)
                    // The listener gets the shown dialog and the save callback; its last argument
                    // is 0 here and 1 in the older-SDK branch.
                    permissionBuilder.request(PermissionResultListener(progressDialog, callback, 0))
                } else {
                    val progressDialog = com.bumptech.glide.e.s(
                        activity,
                        "文件读写权限",
                        "获取读写权限是为了保存图片到手机"
                    )
                    progressDialog.show()
                    val permissionBuilder = PermissionX.init(activity)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    permissionBuilder.explainReasonCallback = androidx.compose.ui.graphics.colorspace.a_2(18)
                    permissionBuilder.request(PermissionResultListener(progressDialog, callback, 1))
                }
            }
        }
    }
}
