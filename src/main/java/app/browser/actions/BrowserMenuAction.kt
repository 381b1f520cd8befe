/*
 * Turns an integer action code into a browser menu step. Code 0 builds a presenter for the hosting
 * activity. Code 6 launches the code scanner through the fragment's result launcher. Every other
 * code loads a hot search URL and then asks the interstitial ad view model to show an ad. invoke
 * is the entry point: it returns the presenter for 0, and otherwise runs runAction and returns
 * Unit.
 */
package app.browser.actions

import android.content.Intent
import app.dialog.MenuBuilder as BrowserMenuPresenter
import app.dialog.UrlBuilder
import com.mivovex.android.rocketbrowser.ui.CodeScanActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class BrowserMenuAction(val fragment: BrowserFragment, val action: Int) : () -> Any {

    fun runAction() {
        // Codes 1 and 4 pass 5 to buildUrl, and code 3 passes 1. Codes 2 and 5, and any code not
        // listed here, pass 4. Each of these loads with true and then requests an ad.
        when (action) {

            1 -> {
                fragment.loadUrl(UrlBuilder.buildUrl(BrowserFragment.urlBuilder, fragment.hotSearchUrl, 5), true)
                fragment.interstitialAdViewModel.showAd(true)
            }
            2 -> {
                fragment.loadUrl(UrlBuilder.buildUrl(BrowserFragment.urlBuilder, fragment.hotSearchUrl, 4), true)
                fragment.interstitialAdViewModel.showAd(true)
            }
            3 -> {
                fragment.loadUrl(UrlBuilder.buildUrl(BrowserFragment.urlBuilder, fragment.hotSearchUrl, 1), true)
                fragment.interstitialAdViewModel.showAd(true)
            }
            4 -> {
                fragment.loadUrl(UrlBuilder.buildUrl(BrowserFragment.urlBuilder, fragment.hotSearchUrl, 5), true)
                fragment.interstitialAdViewModel.showAd(true)
            }
            5 -> {
                fragment.loadUrl(UrlBuilder.buildUrl(BrowserFragment.urlBuilder, fragment.hotSearchUrl, 4), true)
                fragment.interstitialAdViewModel.showAd(true)
            }
            // No ad is requested on this path, and the scan result returns through whatever
            // callback the fragment registered with this launcher.
            6 -> fragment.activityResultLauncher.launch(
                Intent(
                    fragment.requireContext(),
                    CodeScanActivity::class.java
                )
            )
            else -> {
                fragment.loadUrl(UrlBuilder.buildUrl(BrowserFragment.urlBuilder, fragment.hotSearchUrl, 4), true)
                fragment.interstitialAdViewModel.showAd(true)
            }
        }
    }

    override fun invoke(): Any {
        return when (action) {
            // requireActivity throws if the fragment is not attached, and the cast throws if the
            // host activity is not a BrowserActivity.
            0 -> BrowserMenuPresenter(fragment.requireActivity() as BrowserActivity)
            else -> {
                runAction()
                Unit
            }
        }
    }
}
