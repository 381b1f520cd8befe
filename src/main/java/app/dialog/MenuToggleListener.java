/*
 * Reacts to a toggle switch in the browser menu sheet by acting on the browser according to which
 * menu entry the row shows. The entry is identified by the viewId of the bound MenuItemData. The
 * handler, sheet, data and view holder are all fixed at construction.
 */
package app.dialog;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import browsertasks.PortraitLockTask;
import browsertasks.ReaderModeTask;
import com.mivovex.android.rocketbrowser.dialog.MenuAdapter;
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import dialog.DialogHandler;
import tabs.TabItem;

public final class MenuToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogHandler activity;
    public final MenuBottomSheet dialog;
    public final MenuItemData data;
    public final MenuAdapter.MenuItemToggleViewHolder viewHolder;

    public MenuToggleListener(DialogHandler activity, MenuBottomSheet dialog, MenuItemData data, MenuAdapter.MenuItemToggleViewHolder viewHolder) {
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        QMUIBottomSheet sheet = this.dialog;
        com.bumptech.glide.e.m(sheet, "$dialog");
        MenuItemData menuItemData = this.data;
        com.bumptech.glide.e.m(menuItemData, "$data");
        RecyclerView.ViewHolder holder = this.viewHolder;
        com.bumptech.glide.e.m(holder, "this$0");
        DialogHandler callback = this.activity;
        // With no handler the toggle has no effect. A non-null handler must be a BrowserActivity,
        // or the cast throws.
        if (callback != null) {
            holder.getBindingAdapterPosition();
            BrowserActivity browserActivity = (BrowserActivity) callback;
            int viewId = menuItemData.viewId;
            if (viewId == R.id.menu_id_reader_mode) {
                BrowserViewModel viewModel = browserActivity.getViewModel();
                viewModel.getClass();
                // ReaderModeTask receives the view model and the new checked state and is handed
                // to e.O with the view model's scope; the sheet stays open for this entry.
                com.bumptech.glide.e.O(ViewModelKt.getViewModelScope(viewModel), null, 0, new ReaderModeTask(viewModel, checked, null), 3);
                return;
            }
            if (viewId == R.id.menu_id_collect) {
                // With no current tab the favourite toggle is skipped, but the sheet still closes.
                // A current tab must be a BrowserFragment.
                TabItem currentTab = browserActivity.getTabManager().currentTab();
                if (currentTab != null) {
                    ((BrowserFragment) currentTab).toggleFavorite();
                }
                sheet.dismiss();
                return;
            }
            // The dark mode entry only closes the sheet here, and the checked value is not used.
            if (viewId == R.id.menu_id_dark_mode) {
                sheet.dismiss();
                return;
            }
            // Page join and fullscreen entries, like any id not matched below, return without
            // doing anything.
            if (viewId != R.id.menu_id_page_join && viewId != R.id.menu_id_fullscreen) {
                if (viewId == R.id.menu_id_privacy_mode) {
                    // The privacy flag is stored on the view model before the message for the new
                    // state is passed to c_2.O.
                    browserActivity.getViewModel().setPrivacyMode(checked);
                    if (checked) {
                        com.bumptech.glide.c_2.O(browserActivity, "已开启无痕浏览", null, 14);
                    } else {
                        com.bumptech.glide.c_2.O(browserActivity, "已关闭无痕浏览", null, 14);
                    }
                    sheet.dismiss();
                    return;
                }
                if (viewId == R.id.menu_id_lock_portrait) {
                    BrowserViewModel viewModel = browserActivity.getViewModel();
                    viewModel.getClass();
                    // The portrait lock follows the reader mode pattern, but unlike reader mode
                    // this entry then passes a state message to c_2.O and closes the sheet.
                    com.bumptech.glide.e.O(ViewModelKt.getViewModelScope(viewModel), null, 0, new PortraitLockTask(viewModel, checked, null), 3);
                    if (checked) {
                        com.bumptech.glide.c_2.O(browserActivity, "已开启竖屏锁定", null, 14);
                    } else {
                        com.bumptech.glide.c_2.O(browserActivity, "已关闭竖屏锁定", null, 14);
                    }
                    sheet.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
