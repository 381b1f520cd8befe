/*
 * Turns one fixed integer action code into a callback for a BrowserFragment. invoke(Any?) uses the
 * code to decide whether the argument is an item, which goes to onItemEvent, or a clicked View,
 * which goes to the View overload. The View actions can open favorites, load a search URL, toggle
 * fullscreen, reload the page, toggle the favorite or start a camera permission request. Search
 * URLs are built from fragment.hotSearchUrl plus a numeric variant. Each instance is bound to one
 * fragment and one code.
 */
package app.browser.actions

import android.view.View
import app.dialog.UrlBuilder
import entity.LinkInfo as RecommendItem
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesNavigator

class BrowserFragmentActionHandler(
    private val fragment: BrowserFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Actions 2-11 and 13-18 receive an item, all others a clicked view
        when (action) {
            // A wrong argument type fails with ClassCastException here. For example, action 5
            // given a View throws rather than reaching the View branch.
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18 -> onItemEvent(value as RecommendItem)
            else -> invoke(value as View)
        }
    }

    fun onItemEvent(value: RecommendItem) {
        fragment.openItem(value)
    }

    fun invoke(view: View) {
        when (action) {
            // Codes 0 and 19 open the same favorites screen, passing 1 and the fragment's context.
            0, 19 -> {
                FavoritesNavigator.open(
                    1,
                    fragment.requireContext()
                )
            }
            1 -> {
                // The search branches differ only in the variant passed to UrlBuilder.buildUrl and
                // in whether an ad is requested. Code 1 uses 5, 12 uses 0, 20 uses 1, and 26 and
                // 27 use 4. Only code 12 skips showAd.
                fragment.loadUrl(
                    UrlBuilder.buildUrl(
                        com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment.urlBuilder,
                        fragment.hotSearchUrl,
                        5
                    ),
                    true
                )
                fragment.interstitialAdViewModel.showAd(true)
            }
            12 -> {
                fragment.loadUrl(
                    UrlBuilder.buildUrl(
                        com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment.urlBuilder,
                        fragment.hotSearchUrl,
                        0
                    ),
                    true
                )
            }
            20 -> {
                fragment.loadUrl(
                    UrlBuilder.buildUrl(
                        com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment.urlBuilder,
                        fragment.hotSearchUrl,
                        1
                    ),
                    true
                )
                fragment.interstitialAdViewModel.showAd(true)
            }
            21 -> {
                // The returned dialog is stored in fragment.dialog and shown. Then PermissionX
                // requests CAMERA, and the outcome is passed to CameraPermissionCallback.
                com.bumptech.glide.e.s(
                    fragment.requireContext(),
                    "\u76f8\u673a\u6743\u9650",
                    "\u83b7\u53d6\u76f8\u673a\u6743\u9650\u662f\u4e3a\u4e86\u5b9e\u73b0\u626b\u4e00\u626b\u529f\u80fd"
                ).also { fragment.dialog = it }.show()
                val permissionRequest = com.permissionx.guolindev.PermissionX.init(fragment)
                    .permissions("android.permission.CAMERA")
                permissionRequest.explainReasonCallback = androidx.compose.ui.graphics.colorspace.a_2(14)
                permissionRequest.request(CameraPermissionCallback(fragment))
            }
            22 -> {
                (fragment.requireActivity() as BrowserActivity).setFullscreen(true)
            }
            23 -> {
                (fragment.requireActivity() as BrowserActivity).setFullscreen(false)
            }
            24 -> {
                // The page reloads only while NetworkMonitor.isOnline currently holds true.
                // Otherwise the fragment gets a fixed notice instead.
                if (com.mivovex.android.rocketbrowser.ui.components.NetworkMonitor.isOnline.value) {
                    fragment.reloadWebView()
                } else {
                    com.bumptech.glide.c_2.r(fragment, "\u7f51\u7edc\u4e0d\u7ed9\u529b")
                }
            }
            25 -> {
                fragment.toggleFavorite()
            }
            26, 27 -> {
                fragment.loadUrl(
                    UrlBuilder.buildUrl(
                        com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment.urlBuilder,
                        fragment.hotSearchUrl,
                        4
                    ),
                    true
                )
                fragment.interstitialAdViewModel.showAd(true)
            }
            else -> {
                // Any unlisted code behaves exactly like code 1: variant 5 plus an ad request.
                fragment.loadUrl(
                    UrlBuilder.buildUrl(
                        com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment.urlBuilder,
                        fragment.hotSearchUrl,
                        5
                    ),
                    true
                )
                fragment.interstitialAdViewModel.showAd(true)
            }
        }
    }
}
