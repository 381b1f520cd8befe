package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.permissionx.guolindev.callback.RequestCallback

/** The camera permission's answer for the QR scan, handed on to the tab's [BrowserScanResultCallback]. */
class CameraPermissionCallback(private val fragment: BrowserFragment) : RequestCallback {
    /**
     * Only allGranted is passed on; a new BrowserScanResultCallback is built for every answer.
     */
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) =
        BrowserScanResultCallback(fragment).onPermissionResult(allGranted)
}
