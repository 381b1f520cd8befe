/*
 * Builds a QMUI bottom sheet that lists checkboxes from a CheckboxListBuilder, with an optional
 * title and a confirm/cancel bar. The constructor inflates the layout and finds each required view
 * in turn. It then wires a CheckboxAdapter whose callback is a BatchActionFunction built around
 * this sheet. selectedItems lives on the sheet and is emptied on every dismiss; listener keeps the
 * builder's bottomOnClickHandler. Both buttons get a CheckboxSheetClickListener bound to this
 * sheet, told apart by 0 and 1.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.BatchActionFunction;
import app.dialog.CheckboxListBuilder;
import app.dialog.CheckboxSheetClickListener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function2;

public final class CheckboxBottomSheet extends QMUIBottomSheet {
    public final Function2 listener;
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates. It starts empty for each sheet,
     * and dismiss empties it again.
     */
    public final LinkedHashSet selectedItems;

    public CheckboxBottomSheet(Context context, CheckboxListBuilder checkboxListBuilder) {
        super(context);
        View inflate = getLayoutInflater().inflate(R.layout.layout_checkbox_bottom_sheet, null, false);
        // i always holds the ID being looked up, in the order confirm bar, recycler view, title.
        // The throw at the end names the first one missing.
        int i = R.id.confirm_action_bar;
        View confirmActionBar = ViewBindings.findChildViewById(inflate, R.id.confirm_action_bar);
        if (confirmActionBar != null) {
            LayoutBottomSheetConfirmBinding layoutBottomSheetConfirmBindingA = LayoutBottomSheetConfirmBinding.bind(confirmActionBar);
            i = R.id.recycler_view;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView2 != null) {
                i = R.id.title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                if (appCompatTextView != null) {
                    ConstraintLayout constraintLayoutH = (ConstraintLayout) inflate;
                    // Both final fields are assigned only on this success path; every other path
                    // ends in the throw.
                    this.selectedItems = new LinkedHashSet<>();
                    this.listener = checkboxListBuilder.bottomOnClickHandler;
                    addContentView(constraintLayoutH);
                    final CheckboxAdapter checkboxAdapter = new CheckboxAdapter(new BatchActionFunction(this, 0));
                    setSkinManager(QMUISkinManager.defaultInstance(context));
                    // The adapter and the layout manager are both set before any list is
                    // submitted, so the first submitted list has a place to render.
                    recyclerView2.setAdapter(checkboxAdapter);
                    recyclerView2.setLayoutManager(new LinearLayoutManager(context));
                    String text = checkboxListBuilder.positiveString;
                    // A null or empty string hides the title with GONE (8); any other text shows
                    // it with VISIBLE (0). Example: "" gives GONE, and "Pick" shows the title
                    // reading Pick.
                    if (!(text == null || text.length() == 0)) {
                        appCompatTextView.setVisibility(0);
                        appCompatTextView.setText(checkboxListBuilder.positiveString);
                    } else {
                        appCompatTextView.setVisibility(8);
                    }
                    // The builder's items go straight to the adapter's differ; later changes need
                    // another submitList.
                    checkboxAdapter.submitList(checkboxListBuilder.items);
                    QMUIRoundButton qMUIRoundButton = layoutBottomSheetConfirmBindingA.btnSure;
                    e.l(qMUIRoundButton, "btnSure");
                    e.R(qMUIRoundButton, new CheckboxSheetClickListener(this, 0));
                    final QMUIRoundButton qMUIRoundButton2 = layoutBottomSheetConfirmBindingA.btnCancel;
                    e.l(qMUIRoundButton2, "btnCancel");
                    e.R(qMUIRoundButton2, new CheckboxSheetClickListener(this, 1));
                    // An outside touch or a drag can also close the sheet without either button.
                    // Cancelling a Dialog still ends in dismiss, so the set is cleared either way.
                    setCanceledOnTouchOutside(true);
                    getBehavior().setAllowDrag(true);
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.selectedItems.clear();
    }
}
