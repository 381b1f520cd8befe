/*
 * Routes many unrelated callbacks through one class by kind. The one-argument invoke casts its
 * argument and forwards it to the View overload, the Throwable overload or its own branch.
 * Branches cast target and arg to the kind's expected types, so a mismatched pair fails with a
 * ClassCastException. Kind 7 reaches the View overload's else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import app.browser.web.ExternalLaunchRequest
import entity.LinkItemData
import logging.LogConfig
import app.model.LinkHolder
import com.mivovex.android.rocketbrowser.dialog.UaBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import kotlin.jvm.internal.Ref
import java.io.IOException

class MultiActionListener(
    private val kind: Int,
    private val target: Any,
    private val arg: Any?
) : ((Any?) -> Unit) {

    fun invoke(view: View) {
        when (kind) {
            // Kind 0: dismisses first, then runs arg.
            0 -> {
                (target as QMUIBaseDialog).dismiss()
                (arg as () -> Unit).invoke()
            }
            1 -> {
                (target as UaBottomSheet).apply {
                    // Kind 1: after dismissing, passes the sheet's selectedUserAgent to arg.
                    dismiss()
                    (arg as (Any?) -> Unit).invoke(selectedUserAgent)
                }
            }
            2 -> {
                (target as BrowserFragment).apply {
                    loadUrl(
                        UrlBuilder.buildUrl(BrowserFragment.urlBuilder, hotSearchUrl, (arg as Ref.IntRef).element),
                        true
                    )
                    interstitialAdViewModel.showAd(true)
                }
            }
            3 -> {
                (target as BrowserFragment).apply {
                    startActivity(
                        Intent(
                            activity,
                            BrowserActivity::class.java
                        ).apply {
                            action = Intent.ACTION_VIEW
                            // Kind 3: opens the holder's link URL in BrowserActivity as an
                            // ACTION_VIEW intent.
                            data = Uri.parse((arg as LinkHolder?)?.link?.url)
                        }
                    )
                }
            }
            5 -> {
                target as HomeRecentHistoryAdapter
                throw NullPointerException()
            }
            else -> {
                // Selected views are ignored; only an unselected view forwards the shortcut to the
                // adapter's listener.
                if (!view.isSelected) {
                    (target as ItemLinkShortCutAdapter).listener.onShortCutClick(arg as LinkItemData)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1, 2, 3, 5, 7 -> invoke(p1 as View)
            // Kind 4: false launches the external intent right away, and a failed launch is only
            // logged; the choice is saved in either case.
            4 -> {
                val choice = p1 as Boolean
                val request = target as ExternalLaunchRequest
                if (!choice) {
                    try {
                        request.client.context.startActivity(request.intent)
                    } catch (e: Exception) {
                        LogConfig.d("RocketWebViewClient", "intent can not be resolved", e)
                    }
                }
                val fragment = arg as BrowserFragment
                fragment.browserViewModel.saveExternalLaunchChoice(choice)
            }
            8, 9 -> invoke(p1 as Throwable)
            else -> {
                // Any kind not listed above treats p1 as a cache IOException and detaches the
                // editor while holding the DiskLruCache lock.
                p1 as IOException
                val owner = target as okhttp3.internal.cache.DiskLruCache
                val editor = arg as okhttp3.internal.cache.DiskLruCache.Editor
                synchronized(owner) {
                    editor.detach()
                }
            }
        }
    }

    /**
     * cause is not read: kind 8 removes the Runnable from the Handler, and other kinds unlock the
     * Mutex with arg as the owner.
     */
    fun invoke(cause: Throwable) {
        when (kind) {
            8 -> (target as Handler).removeCallbacks(arg as Runnable)
            else -> (target as kotlinx.coroutines.sync.Mutex).unlock(arg)
        }
    }
}
