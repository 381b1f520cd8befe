/*
 * Feeds a RecyclerView with CheckboxItem rows, each a ConstraintLayout holding one
 * AppCompatCheckBox. ListAdapter diffs every submitted list through DIFF_CALLBACK, so rows are
 * matched by their text and rebound only when the whole items differ. The adapter keeps one
 * Function2 from its constructor. Each bind passes it, with that row's item, to a fresh
 * CheckedChangeListener, and attaches that listener only after the checkbox state and text are
 * set.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.BatchActionFunction;
import app.dialog.CheckboxItem;
import app.dialog.CheckedChangeListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ItemCheckboxBinding;
import com.csyzmkj.csbrowser.R;

import kotlin.jvm.functions.Function2;

public final class CheckboxAdapter extends ListAdapter {
    /**
     * Identity and content are judged separately. e.c on the two texts decides whether two items
     * are the same row, and e.c on the two whole items decides whether that row must be rebound.
     * Items that share a text are treated as one row by the diff.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            CheckboxItem checkboxItem = (CheckboxItem) obj;
            CheckboxItem checkboxItem2 = (CheckboxItem) obj2;
            e.m(checkboxItem, "oldItem");
            e.m(checkboxItem2, "newItem");
            return e.c(checkboxItem, checkboxItem2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            CheckboxItem checkboxItem = (CheckboxItem) obj;
            CheckboxItem checkboxItem2 = (CheckboxItem) obj2;
            e.m(checkboxItem, "oldItem");
            e.m(checkboxItem2, "newItem");
            return e.c(checkboxItem.text, checkboxItem2.text);
        }
    };
    /**
     * Shared by every row. Each bind hands it to a new CheckedChangeListener together with that
     * row's CheckboxItem.
     */
    public final Function2 onCheckedChange;

    /**
     * Keeps the binding so each bind reaches the checkbox and root without another lookup.
     * onCreateViewHolder returns only this holder type, so viewType stays 0.
     */
    public static final class CheckBoxItemViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemCheckboxBinding binding;

        public CheckBoxItemViewHolder(ItemCheckboxBinding itemCheckboxBinding) {
            super(itemCheckboxBinding.root);
            this.binding = itemCheckboxBinding;
        }
    }

    /**
     * The BatchActionFunction is stored as the Function2 callback. The rows themselves arrive
     * later through submitList.
     */
    public CheckboxAdapter(BatchActionFunction batchActionFunction) {
        super(DIFF_CALLBACK);
        this.onCheckedChange = batchActionFunction;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CheckBoxItemViewHolder checkBoxItemViewHolder = (CheckBoxItemViewHolder) viewHolder;
        e.m(checkBoxItemViewHolder, "holder");
        // getItem reads the list most recently applied by the differ, so position i must fall
        // inside that list.
        Object item = getItem(i);
        e.l(item, "getItem(...)");
        CheckboxItem checkboxItem = (CheckboxItem) item;
        Function2 biCallback = this.onCheckedChange;
        e.m(biCallback, "onCheckedChange");
        AppCompatCheckBox appCompatCheckBox = checkBoxItemViewHolder.binding.checkbox;
        ConstraintLayout constraintLayout = checkBoxItemViewHolder.binding.root;
        e.l(constraintLayout, "getRoot(...)");
        // The row root gets its own listener, built from the holder, separate from the checkbox's
        // checked-change listener.
        e.R(constraintLayout, new CheckboxItemClickListener(checkBoxItemViewHolder));
        // The earlier bind's listener goes first, so setting this item's state reports nothing.
        appCompatCheckBox.setOnCheckedChangeListener(null);
        appCompatCheckBox.setChecked(checkboxItem.checked);
        appCompatCheckBox.setText(checkboxItem.text);
        // A new listener on every bind captures this item, so a recycled view never reports a
        // change for the item it showed before.
        appCompatCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(0, biCallback, checkboxItem));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        e.m(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_checkbox, viewGroup, false);
        int i2 = R.id.checkbox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.checkbox);
        // Only the checkbox is looked up; the root is cast to ConstraintLayout as is. If
        // R.id.checkbox is absent, its resource name goes into the thrown NullPointerException.
        if (appCompatCheckBox != null) {
            return new CheckBoxItemViewHolder(new ItemCheckboxBinding((ConstraintLayout) inflate, appCompatCheckBox));
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
