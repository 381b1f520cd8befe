/*
 * Runs one browser UI action chosen by an integer id. Because it is a (Any?) -> Unit, it can be
 * passed wherever a callback is expected. The Any? overload handles ids 0, 8 and 15 and a fallback
 * itself. It casts the argument to View for ids 1 to 6 and forwards them to the View overload,
 * which handles back, forward or re-show, the bottom-sheet menu, tab preview, hiding the browser,
 * and otherwise a banner-ad request. It is chained with BrowserDialogAction: that class creates id
 * 16 for the ad-block dialog, and id 16's fallback in turn hands BrowserDialogAction 5 to the ad
 * request.
 */
package app.browser.actions

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import ad.sdk.AdLoadManager
import com.bumptech.glide.c_2
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.csyzmkj.csbrowser.R
import app.dialog.SkinAndCacheFunction
import app.dialog.MenuBuilder
import app.dialog.MenuItemData
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LogConfig as Logger
import useragent.UserAgentItem

// Browser of Action
class BrowserActionHandler(
    private val activity: BrowserActivity,
    private val actionId: Int,
) : (Any?) -> Unit {

    /**
     * Branches 1, 2 and 5 do nothing when the current tab is null; the cast is not a safe cast, so
     * a current tab of another type throws ClassCastException.
     */
    fun invoke(view: View) {
        when (actionId) {
            1 -> {
                (activity.tabManager.currentTab() as BrowserFragment?)?.goBack()
            }
            // Both paths below refresh coordinatorVisibleState and set navigationState to whether
            // a further forward step exists, and mark backHandled.
            2 -> {
                val fragment = activity.tabManager.currentTab() as BrowserFragment?
                if (fragment != null) {
                    val coordinator = fragment.binding.coordinatorLayout
                    if (coordinator.visibility == View.GONE) {
                        // 面板隐藏时，点击重新显示
                        coordinator.visibility = View.VISIBLE
                        fragment.coordinatorVisibleState.value = true
                        fragment.navigationState.value = fragment.webView!!.canGoForward()
                        fragment.backHandled = true
                    } else {
                        // With the panel already shown, nothing happens unless a web view exists
                        // and has forward history.
                        val webView = fragment.webView
                        if (webView != null && webView.canGoForward()) {
                            // 面板已显示但有前进记录，执行前进
                            fragment.webView!!.goForward()
                            fragment.coordinatorVisibleState.value = true
                            fragment.navigationState.value = fragment.webView!!.canGoForward()
                            fragment.backHandled = true
                        }
                    }
                }
            }
            // A new MenuBuilder and MenuBottomSheet are built on every open, replacing
            // activity.menuBottomSheet, and their item states are synced from the activity and
            // view model before show.
            3 -> {
                val dialog = SkinAndCacheFunction.INIT_THREE

                val popupMenu = MenuBuilder(activity).apply {
                this.browserHandler = activity
                this.settingsHandler = activity
                this.dialogHandler = activity
                this.onSelect = dialog
                this.columnCount = 5
                this.rowCount = 2
                // The corner radius is 24dp converted to pixels, e.g. 72 px at density 3.0.
                this.cornerRadius = (24 * activity.resources.displayMetrics.density).toInt()

                addItem(R.id.menu_id_favorites, R.string.menu_item_favorites, R.attr.app_skin_state_menu_icon_favorites)
                addItem(R.id.menu_id_explorer, R.string.menu_item_explorer, R.attr.app_skin_state_menu_icon_explorer)
                // Built by hand, unlike its neighbours, so that it can carry the second label
                // resource menu_item_cancel_collect and explicit flags.
                items.add(MenuItemData(R.id.menu_id_collect, R.attr.app_skin_state_menu_icon_collect, R.string.menu_item_collect, true, true, R.string.menu_item_cancel_collect, false))
                addItem(R.id.menu_id_dark_mode, R.string.menu_item_dark_mode, R.attr.app_skin_state_menu_icon_dark_mode)
                addItem(R.id.menu_id_refresh, R.string.menu_item_refresh, R.attr.app_skin_state_menu_icon_refresh)
                addItem(R.id.menu_id_exit, R.string.menu_item_exit, R.attr.app_skin_state_menu_icon_exit)


                addItem(R.id.menu_id_no_image, R.string.menu_item_no_image, R.attr.app_skin_state_menu_icon_no_image_mode)
                // Privacy mode and lock portrait are checkable because their state is set below
                // with setItemChecked.
                addCheckableItem(R.id.menu_id_privacy_mode, R.string.menu_item_privacy_mode, R.attr.app_skin_state_menu_icon_privacy_mode)
                addCheckableItem(R.id.menu_id_lock_portrait, R.string.menu_item_lock_portrait, R.attr.app_skin_state_menu_icon_lock_portrait)
                addItem(R.id.menu_id_clear_cache, R.string.menu_item_clear_cache, R.attr.app_skin_state_menu_icon_clear_cache)
                addItem(R.id.menu_id_ua_setting, R.string.menu_item_ua, R.attr.app_skin_state_menu_icon_ua)
                addItem(R.id.menu_id_font, R.string.menu_item_font, R.attr.app_skin_state_menu_icon_font)

                addItem(R.id.menu_id_windows, R.string.menu_item_windows, R.attr.app_skin_state_menu_icon_windows)
                }
                activity.menuBottomSheet = MenuBottomSheet(activity, popupMenu)

                // Collect, refresh and save page are enabled only when a page is loaded and a
                // BrowserFragment with a web view shows its coordinator.
                val currentFragment = activity.tabManager.currentTab() as BrowserFragment?
                val browserVisible = currentFragment != null && currentFragment.webView != null &&
                    currentFragment.binding.coordinatorLayout.isVisible

                val menu = activity.menuBottomSheet
                // The flow value is cast to Boolean, so a value of another type throws here.
                menu.setItemChecked(R.id.menu_id_lock_portrait, activity.browserViewModel.lockPortraitFlow.value as Boolean)
                val model = activity.browserViewModel
                // runBlocking waits on the calling thread for the stored setting, so the menu
                // opens with its current value; any non-zero no-image mode counts as selected.
                menu.setItemSelected(R.id.menu_id_no_image, runBlocking { readNoImageMode(model) } != 0)
                menu.setItemEnabled(R.id.menu_id_collect, activity.pageLoaded && browserVisible)
                menu.setItemChecked(R.id.menu_id_collect, activity.pageLoaded && browserVisible && activity.pageCollected)
                menu.setItemEnabled(R.id.menu_id_refresh, activity.pageLoaded && browserVisible)
                menu.setItemEnabled(R.id.menu_id_save_page, activity.pageLoaded && browserVisible)
                val model1 = activity.browserViewModel
                menu.setItemChecked(R.id.menu_id_reader_mode, runBlocking { readReaderMode(model1) })
                menu.setItemChecked(R.id.menu_id_privacy_mode, activity.browserViewModel.isPrivacyMode())
                // Setting 1 forces dark mode, and setting 2 follows the system night flag. For
                // example, uiMode 0x21 masked with 0x30 gives 0x20, which is 32, so the item is
                // selected.
                menu.setItemSelected(R.id.menu_id_dark_mode,
                    activity.browserViewModel.darkModeSetting == 1 ||
                        (activity.browserViewModel.darkModeSetting == 2 &&
                            (activity.resources.configuration.uiMode and 0x30) == 32))
                menu.avatarUrl = activity.userInfo?.avatar
                menu.userName = activity.userInfo?.nickname
                // True when userInfo is null, when isGuest is null or when isGuest is true; only
                // isGuest == false shows a logged-in user.
                menu.notLoggedIn = activity.userInfo?.isGuest != false
                menu.layoutManager.o(0)
                menu.show()
            }
            4 -> {
                activity.showTabPreview()
            }
            5 -> {
                (activity.tabManager.currentTab() as BrowserFragment?)?.hideBrowser()
            }
            else -> {
                // Reached for id 6 forwarded from the Any? overload and for any unlisted id;
                // BrowserDialogAction 0 is passed as the callback argument, and it opens the
                // ad-block confirm dialog.
                AdLoadManager.loadBannerAd(10, activity, BrowserDialogAction(activity, 0), null)
            }
        }
    }

    /**
     * Ids 1 to 6 need p1 to be a View, 8 a Number, 15 a UserAgentItem or null, and every other id
     * except 0 a no-argument function.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                val bitmap = p1 as Bitmap
                val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                // Fragment shared-element transitions need reordering allowed, which lets the tabs
                // icon animate into TabPreviewFragment.
                fragmentTransaction.setReorderingAllowed(true)
                fragmentTransaction.addSharedElement(activity.binding.tabsIcon, activity.binding.tabsIcon.transitionName)
                // Putting the replace on the back stack lets Back pop the preview and restore the
                // previous full-screen content.
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.full_fragment_container, TabPreviewFragment())
                // The commit still happens after the activity has saved its state, at the cost of
                // losing it if that state is restored.
                fragmentTransaction.commitAllowingStateLoss()
            }
            1 -> invoke(p1 as View)
            2 -> invoke(p1 as View)
            3 -> invoke(p1 as View)
            4 -> invoke(p1 as View)
            5 -> invoke(p1 as View)
            6 -> invoke(p1 as View)
            8 -> {
                // Any Number is truncated toward zero, for example 1.9 becomes 1.
                val size = (p1 as Number).toInt()
                when (actionId) {
                    8 -> {
                        Logger.debug("RocketBrowser", "font size update to $size")
                        val model = activity.browserViewModel
                        // The update runs in viewModelScope and is not awaited, so this callback
                        // returns at once.
                        model.viewModelScope.launch {
                            updateFontSize(model, size)
                        }
                    }
                    else -> {
                        activity.browserViewModel.setNoImageMode(size)
                        c_2.O(activity, "已开启无图模式", null, 14)
                    }
                }
            }
            15 -> {
                // A null selection is ignored, with no UA change and no message.
                val item = p1 as UserAgentItem?
                if (item != null) {
                    activity.browserViewModel.selectUserAgent(item.id)
                    c_2.O(activity, "UA已切换到【${item.name}】", null, 14)
                }
            }
            else -> {
                (p1 as () -> Any?).invoke()
                // The passed function has already run. The ad request then receives
                // BrowserDialogAction 5, which runs saveAdRemoval.
                AdLoadManager.loadBannerAd(10, activity, BrowserDialogAction(activity, 5), null)
            }
        }
    }
}
