package app.browser.actions

import android.content.Intent
import com.mivovex.android.rocketbrowser.ui.CodeScanActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

/** What a tab's dialog starts: kind 6 the QR scan, whose text comes back to the tab. */
class DialogClickListener(private val fragment: BrowserFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 6 does nothing; the scan's result returns through the fragment's
        // launcher.
        if (kind == 6) fragment.activityResultLauncher.launch(Intent(fragment.requireContext(), CodeScanActivity::class.java))
    }
}
