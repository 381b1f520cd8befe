/*
 * Builds a paged grid menu inside a QMUI bottom sheet, with tabs, a user avatar and name, and
 * share and settings buttons. The constructor takes columns, rows, handlers, items and corner
 * radius from a MenuBuilder, and wires the RecyclerView to a PagerGridLayoutManager and to a
 * MenuAdapter that holds this sheet. It then passes each of the four header views to e.R with its
 * own MenuSheetClickHandler. The setItem methods replace one entry of the items list with a
 * changed copy at the same position. Callers set avatarUrl, userName and notLoggedIn before
 * show(), which reads them to fill the header and then posts a runnable to the recycler view.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.MenuBuilder;
import app.dialog.MenuItemData;
import dialog.DialogHandler;
import app.dialog.MenuSheetClickHandler;
import app.dialog.TabSelectListener;
import app.dialog.TabSyncCallback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetMenuBinding;
import com.csyzmkj.csbrowser.R;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;

import coil.ImageLoader;
import coil.RealImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

import utils.DialogUtils;

public final class MenuBottomSheet extends QMUIBottomSheet {
    public static final int STABLE = 0;

    /**
     * Created with this sheet and the builder's dialogHandler, which its rows hand to their
     * listener objects.
     */
    public final MenuAdapter adapter;

    public final DialogHandler browserHandler;

    public final LayoutBottomSheetMenuBinding binding;

    public final DialogHandler settingsHandler;

    /**
     * Read only in show(). A null or blank value, or notLoggedIn being true, shows the default
     * avatar instead of loading this URL.
     */
    public String avatarUrl;

    /**
     * Shown by show() only when notLoggedIn is false.
     */
    public String userName;

    /**
     * Menu entries copied from the builder. The setItem methods only replace entries here; they
     * never add or remove one.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Starts true, so until a caller clears it, show() displays the default avatar and the login
     * prompt.
     */
    public boolean notLoggedIn = true;

    public final PagerGridLayoutManager layoutManager;

    public MenuBottomSheet(Context context, MenuBuilder menuBuilder) {
        super(context);
        e.m(context, "context");
        e.m(menuBuilder, "builder");
        int columns = menuBuilder.columnCount;
        int rows = menuBuilder.rowCount;
        this.browserHandler = menuBuilder.browserHandler;
        this.settingsHandler = menuBuilder.settingsHandler;
        View inflate = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_menu, null, false);
        // missingId is moved to each view's id before that view is looked up, so the exception at
        // the end names the first view not found. Example: if btn_share exists but the drag frame
        // does not, missingId holds menu_drag_decision_maker when control reaches the throw.
        int missingId = R.id.btn_setting;
        QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_setting);
        if (qMUIAlphaImageButton != null) {
            missingId = R.id.btn_share;
            QMUIAlphaImageButton qMUIAlphaImageButton2 = (QMUIAlphaImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_share);
            if (qMUIAlphaImageButton2 != null) {
                missingId = R.id.menu_drag_decision_maker;
                // The drag frame and the setting_flow view are only checked for presence; neither
                // is kept in the binding.
                if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.menu_drag_decision_maker)) != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.setting_flow;
                        if (((Flow) ViewBindings.findChildViewById(inflate, R.id.setting_flow)) != null) {
                            missingId = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tab_layout);
                            if (tabLayout != null) {
                                missingId = R.id.user_avatar;
                                QMUIRadiusImageView qMUIRadiusImageView = (QMUIRadiusImageView) ViewBindings.findChildViewById(inflate, R.id.user_avatar);
                                if (qMUIRadiusImageView != null) {
                                    missingId = R.id.user_name;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.user_name);
                                    if (appCompatTextView != null) {
                                        LayoutBottomSheetMenuBinding layoutBottomSheetMenuBinding = new LayoutBottomSheetMenuBinding((ConstraintLayout) inflate, qMUIAlphaImageButton, qMUIAlphaImageButton2, recyclerView, tabLayout, qMUIRadiusImageView, appCompatTextView);
                                        this.binding = layoutBottomSheetMenuBinding;
                                        // this is passed while the constructor is still running;
                                        // MenuAdapter's constructor only stores it.
                                        this.adapter = new MenuAdapter(this, menuBuilder.dialogHandler);
                                        addContentView(layoutBottomSheetMenuBinding.rootView);
                                        // Rows come first and columns second here, the reverse of
                                        // the order they were read from the builder.
                                        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(rows, columns);
                                        this.layoutManager = pagerGridLayoutManager;
                                        pagerGridLayoutManager.w = true;
                                        pagerGridLayoutManager.y = Math.max(1, 200);
                                        pagerGridLayoutManager.t = new TabSyncCallback(this, menuBuilder);
                                        recyclerView.setLayoutManager(pagerGridLayoutManager);
                                        recyclerView.setAdapter(this.adapter);
                                        // Copied into this sheet's own list, so later setItem
                                        // calls replace entries here without changing the
                                        // builder's list.
                                        this.items.addAll(menuBuilder.items);
                                        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
                                        // The number tells the four handlers apart: avatar 0, user
                                        // name 1, share 2, settings 3.
                                        e.R(qMUIRadiusImageView, new MenuSheetClickHandler(this, 0));
                                        e.R(appCompatTextView, new MenuSheetClickHandler(this, 1));
                                        e.R(qMUIAlphaImageButton2, new MenuSheetClickHandler(this, 2));
                                        e.R(qMUIAlphaImageButton, new MenuSheetClickHandler(this, 3));
                                        setSkinManager(QMUISkinManager.defaultInstance(context));
                                        setRadius(menuBuilder.cornerRadius);
                                        // Per Dialog's contract, touching outside the sheet
                                        // cancels it.
                                        setCanceledOnTouchOutside(true);
                                        getBehavior().setAllowDrag(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above fails; the message carries the resource name held in
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Replaces the first entry with this viewId whose checked flag differs from the request, and
     * skips entries that already hold the value. Example: with entries A (id 5, checked true) then
     * B (id 5, checked false), setItemChecked(5, false) replaces A at index 0, while
     * setItemChecked(5, true) skips A and replaces B at index 1.
     */
    public final void setItemChecked(int id, boolean checked) {
        ArrayList arrayList = this.items;
        Iterator iterator = arrayList.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // -1 means no match, either because the id is absent or because every matching
                // entry already has the requested value; the method then changes nothing.
                index = -1;
                break;
            }
            MenuItemData menuItemData = (MenuItemData) iterator.next();
            if (menuItemData.viewId == id && menuItemData.checked != checked) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        MenuItemData menuItemData3 = MenuItemData.copy((MenuItemData) arrayList.get(index), false, checked, false, 191);
        // Removing and then inserting at the same index keeps the entry's position, so its place
        // in the grid order is unchanged.
        arrayList.remove(index);
        arrayList.add(index, menuItemData3);
    }

    /**
     * Same search as setItemChecked, but on the enabled flag. Only the first matching entry with a
     * different value is replaced, and any later entry with the same id is left as is.
     */
    public final void setItemEnabled(int id, boolean enabled) {
        ArrayList arrayList = this.items;
        Iterator iterator = arrayList.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            MenuItemData menuItemData = (MenuItemData) iterator.next();
            if (menuItemData.viewId == id && menuItemData.enabled != enabled) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        MenuItemData menuItemData3 = MenuItemData.copy((MenuItemData) arrayList.get(index), enabled, false, false, 239);
        arrayList.remove(index);
        arrayList.add(index, menuItemData3);
    }

    /**
     * Same search on the selected flag; calling it with the value a matching entry already has
     * leaves that entry alone.
     */
    public final void setItemSelected(int id, boolean selected) {
        ArrayList arrayList = this.items;
        Iterator iterator = arrayList.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            MenuItemData menuItemData = (MenuItemData) iterator.next();
            if (menuItemData.viewId == id && menuItemData.selected != selected) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        MenuItemData menuItemData3 = MenuItemData.copy((MenuItemData) arrayList.get(index), false, false, selected, 127);
        arrayList.remove(index);
        arrayList.add(index, menuItemData3);
    }

    @Override
    public final void show() {
        super.show();
        // The header is filled from notLoggedIn, avatarUrl and userName as they are at this call,
        // so changing those fields later has no visible effect until show() runs again.
        if (this.notLoggedIn || this.avatarUrl == null || StringsKt.isBlank(this.avatarUrl)) {
            this.binding.userAvatar.setImageResource(R.drawable.icon_default_user_avatar);
        } else {
            QMUIRadiusImageView qMUIRadiusImageView = this.binding.userAvatar;
            e.l(qMUIRadiusImageView, "userAvatar");
            String str = this.avatarUrl;
            // The loader comes from DialogUtils.imageLoader and is cast to RealImageLoader before
            // the request is queued. The request targets the avatar view, so the image is set
            // there once loaded.
            ImageLoader imageClient = DialogUtils.imageLoader(qMUIRadiusImageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(qMUIRadiusImageView.getContext());
            requestBuilder.data(str);
            requestBuilder.target(qMUIRadiusImageView);
            ImageRequest request = requestBuilder.build();
            ((RealImageLoader) imageClient).enqueue(request);
        }
        if (this.notLoggedIn) {
            this.binding.userName.setText(R.string.text_login_now);
        } else {
            // userName may be null here; TextView shows null as empty text.
            this.binding.userName.setText(this.userName);
        }
        LayoutBottomSheetMenuBinding layoutBottomSheetMenuBinding = this.binding;
        // Queued on the recycler view's message queue, so it runs after show() has returned, not
        // during it.
        layoutBottomSheetMenuBinding.recyclerView.post(new androidx.compose.ui.text.input.b(this, 8));
    }
}
