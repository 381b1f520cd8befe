/*
 * Click handler for BrowserFragment that builds a URL from the fragment's hotSearchUrl, loads it
 * in the fragment, and then asks the interstitial ad view model to show an ad.
 */
package app.browser.actions

import android.view.View
import app.dialog.UrlBuilder
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment

class BrowserFragmentClickListener(
    private val fragment: BrowserFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        val url = UrlBuilder.buildUrl(BrowserFragment.urlBuilder, fragment.hotSearchUrl, 1)
        fragment.loadUrl(url, true)
        fragment.interstitialAdViewModel.showAd(true)
    }
}
