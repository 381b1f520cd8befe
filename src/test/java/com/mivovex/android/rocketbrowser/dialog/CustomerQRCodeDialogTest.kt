/*
 * Drives the customer QR-code dialog inside a launched SettingActivity under Robolectric, covering
 * its save and close buttons. Saving goes through SaveQrCodeAction. The test sees the outcome only
 * through the Pictures folder, the latest toast and whether the dialogs are still shown. A second
 * case feeds a denial straight into PermissionResultListener.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import actions.SaveQrCodeAction
import app.common.PermissionResultListener
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomerQRCodeDialogTest {
    @get:Rule
    val data = DataLayerRule()

    /**
     * onActivity runs its block before returning, so screen is set by the time it is returned; the
     * lateinit would throw if the block had not run.
     */
    private fun launch(): SettingActivity {
        lateinit var screen: SettingActivity
        ActivityScenario.launch(SettingActivity::class.java).onActivity { screen = it }
        return screen
    }

    /**
     * Only names of the form qrcode_, digits, .jpg are counted, so other files in Pictures don't
     * change the counts; orEmpty turns a null listing into an empty list.
     */
    private fun savedQrCodes() =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()
            .orEmpty().filter { it.name.matches(Regex("qrcode_\\d+\\.jpg")) }

    @Test
    fun saveAsksForThePermissionThenWritesTheQrCodeToPictures() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // The Pictures folder must exist in the sandboxed storage for the save to write into it
        // and for savedQrCodes to list it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        val screen = launch()
        val dialog = CustomerQRCodeDialog(screen, SaveQrCodeAction(screen, 1))
        dialog.show()

        dialog.findViewById<View>(R.id.must_save_any)!!.performClick()
        // Idling the main looper runs the posted work, so the file, the toast and the dismissals
        // are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertFalse("the permission popup is gone", ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, savedQrCodes().size)
        assertTrue(savedQrCodes().single().length() > 0)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeSavesNothingAndADeniedPermissionOnlyClosesThePopup() {
        val screen = launch()
        val dialog = CustomerQRCodeDialog(screen, SaveQrCodeAction(screen, 1))
        dialog.show()
        dialog.findViewById<View>(R.id.must_close_any)!!.performClick()
        assertFalse(dialog.isShowing)

        val popup = com.bumptech.glide.e.s(screen, "图片读写权限", "获取读写权限是为了保存图片到手机")
        popup.show()
        // The listener is called directly with a denial: false, no granted permissions and the
        // media permission as denied. The expected result is that only the popup closes, with no
        // file written and no toast.
        PermissionResultListener(popup, SaveQrCodeAction(screen, 0), 0)
            .onResult(false, emptyList(), listOf("android.permission.READ_MEDIA_IMAGES"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isShowing)
        assertTrue(savedQrCodes().isEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
