/*
 * Handles a tap on one entry of the browser's bottom menu. It dispatches on the entry's viewId to
 * start an activity, act on the current tab or open a further sheet. The host is cast to
 * BrowserActivity, which supplies the tab manager, the BrowserViewModel and the permissionDialog
 * slot used by the branches. The dark mode and image mode sheets share one pattern: a QMUI list
 * sheet with a cancel/confirm footer, ConfirmSelectListener as the item listener, and a confirm
 * button holding a ConfirmButtonClickHandler with the footer binding, the sheet and a
 * SheetItemClickHandler. Most handled branches dismiss the menu sheet afterwards, while the empty
 * branches leave it open.
 */
package com.mivovex.android.rocketbrowser.dialog

import app.dialog.BottomSheetDismissHandler
import app.dialog.SearchEngineSheet
import app.dialog.CheckboxListBuilder
import app.dialog.ConfirmButtonClickHandler
import app.dialog.ConfirmSelectListener
import app.dialog.MenuItemData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import com.permissionx.guolindev.PermissionX
import com.bumptech.glide.e
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.csyzmkj.csbrowser.R
import dialog.DialogHandler
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesNavigator
import app.browser.actions.BrowserActionHandler
import app.browser.actions.PermissionResultHandler
import app.browser.actions.SheetItemClickHandler
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FontSizeQuery
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ImageModeQuery
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.UserAgentListQuery
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel

class MenuItemClickListener(val fragmentHost: DialogHandler?,
                            val sheet: MenuBottomSheet,
                            val menuItem: MenuItemData,
                            val holder: MenuAdapter.MenuItemNormalViewHolder) : (View) -> Unit {
    /**
     * Does nothing at all when fragmentHost is null.
     */
    override fun invoke(it: View) {
        fragmentHost?.let { host ->

            holder.bindingAdapterPosition
            // Throws ClassCastException if the host is any DialogHandler other than
            // BrowserActivity.
            val browser = host as BrowserActivity

            when (menuItem.viewId) {
                R.id.menu_id_set -> {
                    browser.startActivity(Intent(browser, SettingActivity::class.java))
                    sheet.dismiss()
                }

                R.id.menu_id_refresh -> {
                    // With no open tab the reload is skipped but the menu still closes; an open
                    // tab that is not a BrowserFragment fails the cast.
                    val item = browser.tabManager().currentTab()
                    if (item != null) {
                        (item as BrowserFragment).reloadWebView()
                    }
                    sheet.dismiss()
                }

                R.id.menu_id_history -> {
                    FavoritesNavigator.open(1, browser)
                    sheet.dismiss()
                }

                // These entries, like report, color pick, translate, save page, page find and
                // screenshot further down, have empty branches, so tapping them leaves the menu
                // open.
                R.id.menu_id_book, R.id.menu_id_video, R.id.menu_id_download -> {

                }

                // Item order here sets the index meaning: 0 default, 1 force dark, 2 follow
                // system, matching darkModeSetting as the preselected entry.
                R.id.menu_id_dark_mode -> {
                    val currentIndex = browser.browserViewModel().darkModeSetting
                    val sheetCallback = SheetItemClickHandler(browser, 0)
                    val binding = LayoutBottomSheetConfirmBinding.bind(
                        LayoutInflater.from(browser)
                            .inflate(R.layout.layout_bottom_sheet_confirm, null, false)
                    )
                    val builder = QMUIBottomSheet.BottomListSheetBuilder(browser, true)
                    // Preselects the stored setting; for example, a stored 2 checks the
                    // follow-system item, which is added third below.
                    builder.setCheckedIndex(currentIndex)
                    builder.setSkinManager(QMUISkinManager.defaultInstance(browser))
                    builder.setTitle(browser.resources.getText(R.string.title_dark_mode))
                    builder.setNeedRightMark(true)
                    builder.addItem(
                        QMUIBottomSheetListItemModel(
                            browser.resources.getText(R.string.dark_mode_default),
                            null
                        ).skinImageSrcAttr(R.attr.app_skin_icon_dark_mode_off)
                    )
                    builder.addItem(
                        QMUIBottomSheetListItemModel(
                            browser.resources.getText(R.string.dark_mode_force_dark),
                            null
                        ).skinImageSrcAttr(R.attr.app_skin_icon_dark_mode_on)
                    )
                    builder.addItem(
                        QMUIBottomSheetListItemModel(
                            browser.resources.getText(R.string.dark_mode_follow_system),
                            null
                        ).skinImageSrcAttr(R.attr.app_skin_icon_dark_mode_auto)
                    )
                    builder.setAllowDrag(true)
                    // The footer with cancel and confirm goes below the items; its buttons are
                    // wired only after build returns the sheet they refer to.
                    builder.addContentFooterView(binding.root)
                    builder.setOnSheetItemClickListener(ConfirmSelectListener(binding, 1))
                    val bottomSheet = builder.build()

                    val cancelButton = binding.btnCancel
                    e.R(cancelButton, BottomSheetDismissHandler(bottomSheet, 0))
                    val confirmButton = binding.btnSure
                    e.R(
                        confirmButton,
                        ConfirmButtonClickHandler(
                            binding,
                            sheetCallback,
                            bottomSheet,
                            0
                        )
                    )
                    // The new sheet is shown before the menu sheet is dismissed.
                    bottomSheet.show()

                    sheet.dismiss()
                }

                R.id.menu_id_explorer -> {
                    // The menu closes first. The explanation dialog is then stored on the activity
                    // as permissionDialog and shown while PermissionX makes its request.
                    sheet.dismiss()
                    // From API 33 the broad storage permissions no longer grant media access, so
                    // the three READ_MEDIA permissions are requested; older versions ask for
                    // WRITE_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val dialog = e.s(browser, "媒体文件权限", "获取读写权限是为了实现文件管理等功能")
                        browser.permissionDialog = dialog
                        dialog.show()
                        val request = PermissionX.init(browser).permissions(
                            "android.permission.READ_MEDIA_AUDIO",
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO"
                        )
                        request.explainReasonCallback = androidx.compose.ui.graphics.colorspace.a_2(12)
                        // The handler is built with 1 here and with 2 in the older-version branch,
                        // which is the only difference between the two result paths.
                        request.request(PermissionResultHandler(browser, 1))
                    } else {
                        val dialog = e.s(browser, "文件读写权限", "获取读写权限是为了实现文件管理等功能")
                        browser.permissionDialog = dialog
                        dialog.show()
                        val request = PermissionX.init(browser).permissions(
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                        request.explainReasonCallback = androidx.compose.ui.graphics.colorspace.a_2(13)
                        request.request(PermissionResultHandler(browser, 2))
                    }
                }

                R.id.menu_id_report -> {

                }

                R.id.menu_id_favorites -> {
                    browser.startActivity(Intent(browser, FavoritesActivity::class.java))
                    sheet.dismiss()
                }

                R.id.menu_id_windows -> {
                    browser.showTabWindows()
                    sheet.dismiss()
                }

                R.id.menu_id_font -> {
                    val callback1 = BrowserActionHandler(browser, 8)
                    // The sheet starts at 100 and is moved at once to the size read from the view
                    // model; the query result is cast to Number and truncated to Int.
                    val bottomSheet = FontSizeBottomSheet(browser, callback1)
                    val size = (e.W(FontSizeQuery(browser.browserViewModel(), null)) as Number).toInt()
                    bottomSheet.binding.fontSizeSeekBar.setProgress(size.toFloat())
                    bottomSheet.show()
                    sheet.dismiss()
                }

                R.id.menu_id_no_image -> {
                    val model = browser.browserViewModel()
                    val mode = (e.W(ImageModeQuery(model, null)) as Number).toInt()
                    // Mode 0 opens the choice sheet; any other value turns no-image mode off
                    // straight away with setNoImageMode(0) and opens no sheet.
                    if (mode == 0) {
                        val sheetCallback = SheetItemClickHandler(browser, 1)
                        val checkedIndex = if (mode == 2) 1 else 0
                        val binding = LayoutBottomSheetConfirmBinding.bind(
                            LayoutInflater.from(browser)
                                .inflate(R.layout.layout_bottom_sheet_confirm, null, false)
                        )
                        val builder = QMUIBottomSheet.BottomListSheetBuilder(browser, true)
                        builder.setCheckedIndex(checkedIndex)
                        builder.setSkinManager(QMUISkinManager.defaultInstance(browser))
                        builder.setTitle(browser.resources.getText(R.string.title_image_mode))
                        builder.setNeedRightMark(true)
                        builder.addItem(browser.resources.getString(R.string.image_mode_auto))
                        builder.addItem(browser.resources.getString(R.string.image_mode_block))
                        builder.setAllowDrag(true)
                        builder.addContentFooterView(binding.root)
                        builder.setOnSheetItemClickListener(ConfirmSelectListener(binding, 0))
                        val bottomSheet = builder.build()

                        val dismissListener = binding.btnCancel
                        e.R(dismissListener, BottomSheetDismissHandler(bottomSheet, 3))
                        val confirmListener = binding.btnSure
                        e.R(
                            confirmListener,
                            ConfirmButtonClickHandler(
                                binding,
                                sheetCallback,
                                bottomSheet,
                                1
                            )
                        )
                        bottomSheet.show()
                    } else {
                        browser.browserViewModel().setNoImageMode(0)
                        com.bumptech.glide.c_2.O(browser, "已关闭无图模式", null, 14)
                    }
                    // Reached in both branches, so the menu closes whether or not a sheet was
                    // opened.
                    sheet.dismiss()
                }

                R.id.menu_id_color_pick -> {
                }

                R.id.menu_id_clear_cache -> {
                    // Five options are added, each pairing a label with the action id that
                    // identifies it.
                    val builder = CheckboxListBuilder(browser)
                    builder.positiveString = browser.resources.getString(R.string.menu_item_clear_cache)
                    builder.addOption(
                        browser.resources.getString(R.string.text_clear_history),
                        R.id.action_clear_history
                    )
                    builder.addOption(
                        browser.resources.getString(R.string.text_clear_storage),
                        R.id.action_clear_storage
                    )
                    builder.addOption(
                        browser.resources.getString(R.string.text_clear_cookie),
                        R.id.action_clear_cookie
                    )
                    builder.addOption(
                        browser.resources.getString(R.string.text_clear_form),
                        R.id.action_clear_form
                    )
                    builder.addOption(
                        browser.resources.getString(R.string.text_clear_geo),
                        R.id.action_clear_geo_permission
                    )
                    // The checkbox sheet's bottom button goes to SheetItemClickHandler with 2,
                    // distinct from the 0 and 1 used by the dark mode and image mode sheets.
                    builder.bottomOnClickHandler = SheetItemClickHandler(browser, 2)
                    val context: Context = builder.context
                    CheckboxBottomSheet(context, builder).show()
                    sheet.dismiss()
                }

                R.id.menu_id_translate -> {

                }

                R.id.menu_id_ua_setting -> {
                    val model = browser.browserViewModel()
                    val userAgentSheet = SearchEngineSheet.createUserAgentSheet(
                        browser,
                        e.W(UserAgentListQuery(model, null)) as List<String>,
                        BrowserActionHandler(browser, 15)
                    )
                    userAgentSheet.show()
                    sheet.dismiss()
                }

                R.id.menu_id_save_page -> {

                }

                // Exit finishes the activity without dismissing the menu sheet first.
                R.id.menu_id_exit -> {
                    browser.finish()
                }

                R.id.menu_id_page_find -> {

                }

                R.id.menu_id_screenshot -> {

                }

            }
        }
    }
}
