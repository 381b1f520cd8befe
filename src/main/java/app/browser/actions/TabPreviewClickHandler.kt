/*
 * Handles taps on the tab preview screen, with one action code per instance. The actions are
 * closing all tabs, switching privacy mode, navigating to an empty address, leaving the screen and
 * choosing the tab item style. Code 5 shows a style dialog whose three options are wired to a
 * second handler built with code 4. That handler's Int overload stores the value under
 * fragment.itemStyleKey and rebuilds the list through initRecycler.
 */
package app.browser.actions

import android.view.LayoutInflater
import android.view.View
import app.callback.DialogCancelCallback
import app.common.MmkvStoreKt
import app.dialog.CustomDialogClickListener
import app.dialog.DialogClickAction
import com.mivovex.android.rocketbrowser.dialog.CustomDialog
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.csyzmkj.csbrowser.R

class TabPreviewClickHandler(
    private val fragment: TabPreviewFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Action 4 receives the chosen item style, all others a clicked view
        when (action) {
            // Going through Number accepts any boxed numeric type. A null or non-numeric value
            // throws.
            4 -> invoke((value as Number).toInt())
            else -> invoke(value as View)
        }
    }

    fun invoke(value: Int) {
        // Code 5 reads this stored value back to preselect an option.
        MmkvStoreKt.putValue(value, fragment.itemStyleKey)
        fragment.initRecycler()
    }

    fun invoke(view: View) {
        when (action) {
            0 -> {
                val activity = fragment.tabController as BrowserActivity
                val fragment1 = activity.supportFragmentManager.beginTransaction()
                // Every tab fragment is removed in one transaction. Each preview bitmap is
                // recycled and nulled so no tab keeps a reference to it.
                activity.tabViewModel.tabs.forEach {
                    val tab = it as BrowserFragment
                    fragment1.remove(tab)
                    tab.previewBitmap?.recycle()
                    tab.previewBitmap = null
                }
                // Runs the removals synchronously, even after state was saved, before the tab list
                // is touched.
                fragment1.commitNowAllowingStateLoss()
                with(activity.tabViewModel) {
                    // Only when tabs existed is the list emptied, currentIndex set to -1 and
                    // restoreTabs called. An empty list skips all three steps.
                    if (tabs.isNotEmpty()) {
                        tabs.clear()
                        currentIndex = -1
                        restoreTabs()
                    }
                }
                activity.onBackPressed()
            }

            1 -> {
                // Flips the mode read through getBrowserViewModel and shows a notice matching the
                // new state.
                val enable = !TabPreviewFragment.getBrowserViewModel(fragment).isPrivacyMode()
                fragment.browserViewModel.setPrivacyMode(enable)
                if (enable) {
                    com.bumptech.glide.c_2.N(fragment, "已开启无痕浏览", 0, 0L, 14)
                } else {
                    com.bumptech.glide.c_2.N(fragment, "已关闭无痕浏览", 0, 0L, 14)
                }
            }

            2 -> {
                val activity = fragment.tabController as BrowserActivity
                activity.navigateTo("")
                val activity1 = fragment.tabController as BrowserActivity
                activity1.onBackPressed()
            }

            3 -> {
                fragment.updateSystemBars()
                val activity = fragment.tabController as BrowserActivity
                activity.onBackPressed()
            }

            5 -> {
                val hostActivity = fragment.requireActivity()
                // The saved style defaults to 1. A stored value that is not an Int throws here.
                val style = MmkvStoreKt.getValue(1, fragment.itemStyleKey) as Int
                val onStyleSelected = TabPreviewClickHandler(fragment, 4)
                val onCancel = DialogCancelCallback.DEFAULT

                val dialog = CustomDialog(hostActivity)
                val inflate = LayoutInflater.from(hostActivity)
                    .inflate(R.layout.dialog_change_item_style, null)

                val view1 = inflate.findViewById<View>(R.id.option_1)!!
                val view2 = inflate.findViewById<View>(R.id.option_2)!!
                val view3 = inflate.findViewById<View>(R.id.option_3)!!
                val fullscreenToggle =
                    inflate.findViewById<View>(R.id.must_cancel_any)

                // Exactly one option ends up selected: 0 picks the first, 2 the third, and 1 or
                // any other value the second.
                when (style) {
                    0 -> {
                        view1.isSelected = true
                        view2.isSelected = false
                        view3.isSelected = false
                    }

                    2 -> {
                        view1.isSelected = false
                        view2.isSelected = false
                        view3.isSelected = true
                    }

                    else -> {
                        view1.isSelected = false
                        view2.isSelected = true
                        view3.isSelected = false
                    }
                }

                if (view1 != null) {
                    // Each option passes its index 0, 1 or 2, the dialog and the code 4 handler to
                    // CustomDialogClickListener.
                    com.bumptech.glide.e.R(view1, CustomDialogClickListener(dialog, onStyleSelected, 0))
                }
                if (view2 != null) {
                    com.bumptech.glide.e.R(view2, CustomDialogClickListener(dialog, onStyleSelected, 1))
                }
                if (view3 != null) {
                    com.bumptech.glide.e.R(view3, CustomDialogClickListener(dialog, onStyleSelected, 2))
                }
                if (fullscreenToggle != null) {
                    com.bumptech.glide.e.R(fullscreenToggle, DialogClickAction(dialog, onCancel, 0))
                }

                // Back dismisses the dialog but an outside touch does not. The dialog is shown
                // only while the host activity is not finishing.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(inflate)
                if (!hostActivity.isFinishing) {
                    dialog.show()
                }
            }

            // Code 6 only switches privacy mode off, and any unlisted code only switches it on.
            // Each shows a notice only when the mode actually changes.
            6 -> {
                val isPrivacy = TabPreviewFragment.getBrowserViewModel(fragment).isPrivacyMode()
                if (isPrivacy) {
                    fragment.browserViewModel.setPrivacyMode(false)
                    com.bumptech.glide.c_2.N(fragment, "已关闭无痕浏览", 0, 0L, 14)
                }
            }

            else -> {
                val isPrivacy = TabPreviewFragment.getBrowserViewModel(fragment).isPrivacyMode()
                if (!isPrivacy) {
                    fragment.browserViewModel.setPrivacyMode(true)
                    com.bumptech.glide.c_2.N(fragment, "已开启无痕浏览", 0, 0L, 14)
                }
            }
        }
    }
}
