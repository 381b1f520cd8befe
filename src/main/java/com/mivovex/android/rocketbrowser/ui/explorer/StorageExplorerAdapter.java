/*
 * Shows storage items as RecyclerView rows and keeps each row's look and wiring in step with
 * selection state. onCreateViewHolder inflates the row layout and checks that each required child
 * exists. The two-argument onBindViewHolder fills the title, the size or child count, the date and
 * the cover image. It then calls StorageExplorerViewHolder.bind, which sets the checkbox and click
 * listeners from isSelectionMode and selectedItems. The payload overload lets payload 1 redo only
 * that last step. Submitted lists are diffed by diffCallback, which matches rows by path.
 */
package com.mivovex.android.rocketbrowser.ui.explorer;

import app.dialog.CheckedChangeListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ItemStorageExplorerBinding;
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import support.ErrorPolicyHolder;

import coil.Coil;

import tasks.AdapterCallback;

import coil.ImageLoader;

import coil.request.ImageRequest;

import storage.StorageItem;

import directories.DirectoryDescriptions;

import format.DateFormatter;

import clicks.LongClickListener;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class StorageExplorerAdapter extends ListAdapter {
    /**
     * Receives row clicks, long presses and checkbox changes; the same instance is handed to every
     * row on each bind.
     */
    public final AdapterCallback adapterCallback;
    /**
     * Read on each bind to decide whether checkboxes show and how row taps behave; changing it
     * does not redraw rows that are already bound until they are rebound.
     */
    public boolean isSelectionMode;
    /**
     * Items whose rows bind as checked; membership relies on StorageItem's equals and hashCode,
     * and insertion order is kept.
     */
    public final LinkedHashSet selectedItems = new LinkedHashSet();

    public StorageExplorerAdapter(AdapterCallback adapterCallback) {
        // The shared diffCallback decides how each submitted list is compared with the current
        // one.
        super(diffCallback);
        e.m(adapterCallback, "adapterCallback");
        this.adapterCallback = adapterCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i5) {
        final StorageExplorerViewHolder storageExplorerViewHolder = (StorageExplorerViewHolder) viewHolder;
        e.m(storageExplorerViewHolder, "holder");
        StorageItem storageItem = (StorageItem) getItem(i5);
        e.j(storageItem);
        boolean z9 = this.isSelectionMode;
        boolean zContains = selectedItems.contains(storageItem);
        AdapterCallback adapterCallback = this.adapterCallback;
        e.m(adapterCallback, "adapterCallback");
        boolean z10 = storageItem.isDirectory;
        ItemStorageExplorerBinding itemStorageExplorerBinding = storageExplorerViewHolder.binding;
        String str = storageItem.dirName;
        if (z10) {
            LinkedHashMap linkedHashMap = DirectoryDescriptions.descriptions;
            e.m(str, "dirName");
            // Directories without an entry in the descriptions map get an empty string, so the
            // flags passed for the divider and subtitle are false only then; an unlisted folder
            // passes false to both.
            String str2 = (String) DirectoryDescriptions.descriptions.getOrDefault(str, "");
            AppCompatTextView appCompatTextView = itemStorageExplorerBinding.textDivider;
            e.l(appCompatTextView, "textDivider");
            e.Z(appCompatTextView, str2.length() > 0);
            TextView textView = itemStorageExplorerBinding.textSubtitle;
            e.l(textView, "textSubtitle");
            e.Z(textView, str2.length() > 0);
            textView.setText(str2);
            // Directories show their child count followed by a fixed suffix character instead of a
            // byte size, so itemCount 12 shows 12 followed by that character.
            itemStorageExplorerBinding.textSize.setText(androidx.activity.a_2.r(new StringBuilder(), storageItem.itemCount, '\u9879'));
            QMUIRadiusImageView qMUIRadiusImageView = itemStorageExplorerBinding.cover;
            e.l(qMUIRadiusImageView, "cover");
            Integer numValueOf = Integer.valueOf(R.drawable.icon_storage_dir);
            // Every directory uses the same bundled icon; the Coil request is enqueued and
            // completes asynchronously into the cover view.
            ImageLoader requestManagerY = Coil.imageLoader(qMUIRadiusImageView.getContext());
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(qMUIRadiusImageView.getContext());
            imageRequestBuilder.data(numValueOf);
            imageRequestBuilder.target(qMUIRadiusImageView);
            ImageRequest imageRequestA = imageRequestBuilder.build();
            requestManagerY.enqueue(imageRequestA);
        } else {
            AppCompatTextView appCompatTextView2 = itemStorageExplorerBinding.textDivider;
            e.l(appCompatTextView2, "textDivider");
            // Files have no description, so the divider and subtitle are set to GONE (8) and take
            // no space in the layout.
            appCompatTextView2.setVisibility(8);
            TextView textView2 = itemStorageExplorerBinding.textSubtitle;
            e.l(textView2, "textSubtitle");
            textView2.setVisibility(8);
            // Files show a formatted byte size taken from storageItem.size instead of a count.
            itemStorageExplorerBinding.textSize.setText(com.bumptech.glide.f.L(storageItem.size));
            // Images and videos try a thumbnail first and fall back to the item's placeholderRes
            // when loadThumbnail returns null.
            if (storageItem.isImage() || storageItem.isVideo()) {
                Context context = storageExplorerViewHolder.itemView.getContext();
                e.l(context, "getContext(...)");
                // loadThumbnail is called right here during the bind, and Coil only draws the
                // bitmap it returns.
                Bitmap bitmapLoadThumbnail = storageItem.loadThumbnail(context);
                if (bitmapLoadThumbnail != null) {
                    QMUIRadiusImageView qMUIRadiusImageView2 = itemStorageExplorerBinding.cover;
                    e.l(qMUIRadiusImageView2, "cover");
                    ImageLoader requestManagerY3 = Coil.imageLoader(qMUIRadiusImageView2.getContext());
                    ImageRequest.Builder imageRequestBuilder2 = new ImageRequest.Builder(qMUIRadiusImageView2.getContext());
                    imageRequestBuilder2.data(bitmapLoadThumbnail);
                    imageRequestBuilder2.target(qMUIRadiusImageView2);
                    ImageRequest imageRequestA2 = imageRequestBuilder2.build();
                    requestManagerY3.enqueue(imageRequestA2);
                } else {
                    QMUIRadiusImageView qMUIRadiusImageView3 = itemStorageExplorerBinding.cover;
                    e.l(qMUIRadiusImageView3, "cover");
                    ImageLoader requestManagerY4 = Coil.imageLoader(qMUIRadiusImageView3.getContext());
                    ImageRequest.Builder imageRequestBuilder3 = new ImageRequest.Builder(qMUIRadiusImageView3.getContext());
                    imageRequestBuilder3.data(storageItem.placeholderRes);
                    imageRequestBuilder3.target(qMUIRadiusImageView3);
                    ImageRequest imageRequestA3 = imageRequestBuilder3.build();
                    requestManagerY4.enqueue(imageRequestA3);
                }
            } else if (storageItem.hasPreview()) {
                Context context2 = storageExplorerViewHolder.itemView.getContext();
                e.l(context2, "getContext(...)");
                Bitmap bitmapLoadThumbnail2 = storageItem.loadThumbnail(context2);
                if (bitmapLoadThumbnail2 != null) {
                    QMUIRadiusImageView qMUIRadiusImageView4 = itemStorageExplorerBinding.cover;
                    e.l(qMUIRadiusImageView4, "cover");
                    ImageLoader requestManagerY6 = Coil.imageLoader(qMUIRadiusImageView4.getContext());
                    ImageRequest.Builder imageRequestBuilder4 = new ImageRequest.Builder(qMUIRadiusImageView4.getContext());
                    imageRequestBuilder4.data(bitmapLoadThumbnail2);
                    imageRequestBuilder4.target(qMUIRadiusImageView4);
                    ImageRequest imageRequestA4 = imageRequestBuilder4.build();
                    requestManagerY6.enqueue(imageRequestA4);
                } else {
                    Map iconMap = BaseFileItemAdapter.iconMap;
                    Integer numN = ErrorPolicyHolder.getIconRes(storageItem);
                    QMUIRadiusImageView qMUIRadiusImageView5 = itemStorageExplorerBinding.cover;
                    e.l(qMUIRadiusImageView5, "cover");
                    ImageLoader requestManagerY7 = Coil.imageLoader(qMUIRadiusImageView5.getContext());
                    ImageRequest.Builder imageRequestBuilder5 = new ImageRequest.Builder(qMUIRadiusImageView5.getContext());
                    imageRequestBuilder5.data(numN);
                    imageRequestBuilder5.target(qMUIRadiusImageView5);
                    ImageRequest imageRequestA5 = imageRequestBuilder5.build();
                    requestManagerY7.enqueue(imageRequestA5);
                }
            } else {
                // Files without a preview go straight to the per-type icon.
                Map iconMap2 = BaseFileItemAdapter.iconMap;
                Integer numN2 = ErrorPolicyHolder.getIconRes(storageItem);
                QMUIRadiusImageView qMUIRadiusImageView6 = itemStorageExplorerBinding.cover;
                e.l(qMUIRadiusImageView6, "cover");
                ImageLoader requestManagerY8 = Coil.imageLoader(qMUIRadiusImageView6.getContext());
                ImageRequest.Builder imageRequestBuilder6 = new ImageRequest.Builder(qMUIRadiusImageView6.getContext());
                imageRequestBuilder6.data(numN2);
                imageRequestBuilder6.target(qMUIRadiusImageView6);
                ImageRequest imageRequestA6 = imageRequestBuilder6.build();
                requestManagerY8.enqueue(imageRequestA6);
            }
        }
        // Set after both branches, so files also show dirName as their title.
        itemStorageExplorerBinding.title.setText(str);
        // Date expects milliseconds, so modifiedTime is taken as seconds and scaled by 1000; 90
        // becomes 90000 ms.
        Date date = new Date(storageItem.modifiedTime * 1000);
        itemStorageExplorerBinding.textDate.setText(DateFormatter.format(date));
        // Runs last so the checkbox state and listeners match the current selection even when this
        // holder was recycled from another item.
        storageExplorerViewHolder.bind(storageItem, z9, zContains, adapterCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i5) {
        e.m(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_storage_explorer, viewGroup, false);
        // i9 always holds the id being looked up, so a null lookup leads to an exception naming
        // exactly that view; a missing text_size child yields a message with text_size.
        int i9 = R.id.checkbox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(viewInflate, R.id.checkbox);
        if (appCompatCheckBox != null) {
            i9 = R.id.cover;
            QMUIRadiusImageView qMUIRadiusImageView = (QMUIRadiusImageView) ViewBindings.findChildViewById(viewInflate, R.id.cover);
            if (qMUIRadiusImageView != null) {
                i9 = R.id.text_date;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.text_date);
                if (appCompatTextView != null) {
                    i9 = R.id.text_divider;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.text_divider);
                    if (appCompatTextView2 != null) {
                        i9 = R.id.text_size;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.text_size);
                        if (appCompatTextView3 != null) {
                            i9 = R.id.text_subtitle;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.text_subtitle);
                            if (appCompatTextView4 != null) {
                                i9 = R.id.title;
                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.title);
                                if (appCompatTextView5 != null) {
                                    // All seven children were found, so the binding is built with
                                    // the inflated root cast to ConstraintLayout.
                                    return new StorageExplorerViewHolder(new ItemStorageExplorerBinding((ConstraintLayout) viewInflate, appCompatCheckBox, qMUIRadiusImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, because the nested checks stop at the first missing
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i9)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i5, List list) {
        StorageExplorerViewHolder storageExplorerViewHolder = (StorageExplorerViewHolder) viewHolder;
        e.m(storageExplorerViewHolder, "holder");
        e.m(list, "payloads");
        if (list.isEmpty()) {
            super.onBindViewHolder(storageExplorerViewHolder, i5, list);
            return;
        }
        StorageItem storageItem = (StorageItem) getItem(i5);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // A payload for which e.c(payload, 1) holds only redoes the checkbox and click wiring
            // and leaves the text and cover alone; any other payload falls back to the base
            // adapter's bind.
            if (e.c(it.next(), 1)) {
                e.j(storageItem);
                storageExplorerViewHolder.bind(storageItem, this.isSelectionMode, this.selectedItems.contains(storageItem), this.adapterCallback);
            } else {
                super.onBindViewHolder(storageExplorerViewHolder, i5, list);
            }
        }
    }

    /**
     * Holds the row binding and rewires its listeners on each bind, because a recycled holder
     * still carries the listeners of its previous item.
     */
    public static final class StorageExplorerViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        public final ItemStorageExplorerBinding binding;

        public StorageExplorerViewHolder(ItemStorageExplorerBinding itemStorageExplorerBinding) {
            super(itemStorageExplorerBinding.rootView);
            this.binding = itemStorageExplorerBinding;
        }

        /**
         * z9 is the adapter's selection mode and z10 is whether this item is in selectedItems.
         */
        public final void bind(StorageItem storageItem, boolean z9, boolean z10, AdapterCallback adapterCallback) {
            e.m(adapterCallback, "adapterCallback");
            ItemStorageExplorerBinding itemStorageExplorerBinding = this.binding;
            AppCompatCheckBox appCompatCheckBox = itemStorageExplorerBinding.checkbox;
            e.l(appCompatCheckBox, "checkbox");
            e.Z(appCompatCheckBox, z9);
            // The listener is cleared before setChecked so the programmatic change does not report
            // a toggle through a listener left from an earlier bind.
            itemStorageExplorerBinding.checkbox.setOnCheckedChangeListener(null);
            itemStorageExplorerBinding.checkbox.setChecked(z10);
            // Attached after the state is set, so only later toggles reach adapterCallback, and
            // they refer to this storageItem.
            itemStorageExplorerBinding.checkbox.setOnCheckedChangeListener(new CheckedChangeListener(1, adapterCallback, storageItem));
            ConstraintLayout constraintLayout = itemStorageExplorerBinding.rootView;
            // In selection mode the row click goes to CheckboxToggleClickListener and long press is
            // cleared. Outside it, the click and long press are tied to this item.
            if (z9) {
                e.l(constraintLayout, "getRoot(...)");
                e.R(constraintLayout, new CheckboxToggleClickListener(this));
                // Clearing matters for recycled rows that were last bound outside selection mode
                // and still carry a long-click listener.
                constraintLayout.setOnLongClickListener(null);
                return;
            }
            e.l(constraintLayout, "getRoot(...)");
            e.R(constraintLayout, new RowClickListener(adapterCallback, storageItem));
            constraintLayout.setOnLongClickListener(new LongClickListener(3, adapterCallback, storageItem));
        }
    }

    /**
     * Rows are matched by path, so an item with an unchanged path counts as the same row and is
     * rebound only when areContentsTheSame returns false; a changed path counts as a removal plus
     * an insertion.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            StorageItem oldItem = (StorageItem) oldObject;
            StorageItem newItem = (StorageItem) newObject;
            e.m(oldItem, "oldItem");
            e.m(newItem, "newItem");
            return e.c(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            StorageItem oldItem = (StorageItem) oldObject;
            StorageItem newItem = (StorageItem) newObject;
            e.m(oldItem, "oldItem");
            e.m(newItem, "newItem");
            return e.c(oldItem.path, newItem.path);
        }
    };
}
