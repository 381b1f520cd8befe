/*
 * Wraps the whole search-history block as one row that hosts a nested RecyclerView of entries
 * driven by SearchHistoryAdapter; the block has zero rows while the item list is empty. The
 * expanded flag works as edit mode: setEditMode stores it and sends payload 2. That partial bind
 * calls the holder's bind, which copies the flag to the inner adapter's showClose and sends
 * payload 1 to every entry. A full bind installs the inner adapter and a two-line
 * FlexBoxMaxLinesLayout on first use, submits a snapshot of items, and attaches the delete,
 * delete-all and toggle actions. Callers fill the public items list directly and must notify this
 * adapter themselves.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistorySectionBinding;
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout;
import com.csyzmkj.csbrowser.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import ads.adapter.DispatchRunnable2;
import entity.HistoryItem;
import search.history.SearchFragmentHost;

public final class SearchHistorySectionAdapter extends RecyclerView.Adapter {
    public final SearchFragmentHost adapterCallback;
    
    /**
     * Callers mutate this list directly. Each bind works on a toList copy, so the inner adapter
     * never holds this instance.
     */
    public final ArrayList items;
    /**
     * Edit-mode flag. Change it through setEditMode so the row is notified.
     */
    public boolean expanded;
    
    public SearchHistorySectionAdapter(SearchFragmentHost adapterCallback) {
        super();
        this.adapterCallback = adapterCallback;
        this.items = new ArrayList();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_history_section, parent, false);
        // Reports the first required child view that is missing from the layout
        int missingId = R.id.btn_delete_all;
        AppCompatButton btnDeleteAll = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_delete_all);
        if (btnDeleteAll != null) {
            missingId = R.id.btn_toggle;
            ImageView btnToggle = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_toggle);
            if (btnToggle != null) {
                missingId = R.id.iv_delete;
                ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_delete);
                if (ivDelete != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.title;
                        if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                            ItemSearchHistorySectionBinding binding = new ItemSearchHistorySectionBinding(
                                    (ConstraintLayout) view, btnDeleteAll, btnToggle, ivDelete, recyclerView);
                            return new SearchHistorySectionViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHistorySectionViewHolder h = (SearchHistorySectionViewHolder) holder;
        // The snapshot is taken first, so later edits to the shared list cannot alter what this
        // bind submits.
        List<HistoryItem> historyItems = CollectionsKt.toList(this.items);
        boolean expanded = this.expanded;
        SearchFragmentHost adapterCallback = this.adapterCallback;
        com.bumptech.glide.e.m(h, "holder");
        com.bumptech.glide.e.m(adapterCallback, "adapterCallback");
        // An empty snapshot leaves the row exactly as it was, including any earlier inner list and
        // actions.
        if (!historyItems.isEmpty()) {
            ItemSearchHistorySectionBinding binding = h.binding;
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            RecyclerView recyclerView = binding.recyclerView;
            // The inner adapter and layout manager are created only on the first bind of this
            // holder. Later binds reuse them, so the two-line cap is set once.
            if (adapter == null) {
                recyclerView.setAdapter(new SearchHistoryAdapter(adapterCallback));
                FlexBoxMaxLinesLayout layoutManager = new FlexBoxMaxLinesLayout(h.itemView.getContext());
                layoutManager.setMaxLine(2);
                recyclerView.setLayoutManager(layoutManager);
            }
            // bind runs before submitList, so its payload-1 range uses the inner adapter's
            // previous item count; on the first bind that count is 0 and no entry is notified.
            h.bind(historyItems, expanded);
            RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
            SearchHistoryAdapter historyAdapter = (adapter2 instanceof SearchHistoryAdapter) ? (SearchHistoryAdapter) adapter2 : null;
            if (historyAdapter != null) {
                // ListAdapter applies the new list through its differ, so the inner item count may
                // still be the old one right after this call.
                historyAdapter.submitList(historyItems);
                RecyclerView recyclerView2 = binding.recyclerView;
                com.bumptech.glide.e.l(recyclerView2, "recyclerView");
                // bind has already posted one DispatchRunnable2, so each full bind queues two of
                // them, both due 200 ms later.
                recyclerView2.postDelayed(new DispatchRunnable2(h, historyItems, 13), 200);
            }
            
            ImageView ivDelete = binding.ivDelete;
            com.bumptech.glide.e.l(ivDelete, "ivDelete");
            com.bumptech.glide.e.R(ivDelete, new EditModeAction(adapterCallback));
            AppCompatButton btnDeleteAll = binding.btnDeleteAll;
            com.bumptech.glide.e.l(btnDeleteAll, "btnDeleteAll");
            com.bumptech.glide.e.R(btnDeleteAll, new ClearHistoryAction(adapterCallback));
            ImageView btnToggle = binding.btnToggle;
            com.bumptech.glide.e.l(btnToggle, "btnToggle");
            // The toggle action captures this bind's snapshot, not the live items list.
            com.bumptech.glide.e.R(btnToggle, new ToggleMaxLinesAction(h, historyItems));
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        SearchHistorySectionViewHolder h = (SearchHistorySectionViewHolder) holder;
        com.bumptech.glide.e.m(h, "holder");
        com.bumptech.glide.e.m(payloads, "payloads");
        // Empty payloads fall through to the two-argument full bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(h, position, payloads);
        } else {
            for (Object payload : payloads) {
                // payload 2: only the expanded state changed
                if (com.bumptech.glide.e.c(payload, 2)) {
                    // This takes a fresh snapshot of items and the current flag, so the entries
                    // pick up the new edit-mode state without the list being resubmitted.
                    h.bind(CollectionsKt.toList(SearchHistorySectionAdapter.this.items), SearchHistorySectionAdapter.this.expanded);
                } else {
                    super.onBindViewHolder(h, position, payloads);
                }
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // The count is 0 or 1, so the whole section drops out while there is no history.
        return this.items.isEmpty() ? 0 : 1;
    }
    
    public static final class SearchHistorySectionViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchHistorySectionBinding binding;
        public static final int TYPE = 0;
        
        public SearchHistorySectionViewHolder(ItemSearchHistorySectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        public final void bind(List list, boolean expanded) {
            RecyclerView.Adapter adapter = this.binding.recyclerView.getAdapter();
            SearchHistoryAdapter historyAdapter = (adapter instanceof SearchHistoryAdapter) ? (SearchHistoryAdapter) adapter : null;
            if (historyAdapter == null) {
                return;
            }
            
            // Written before the notify, so each entry's payload-1 rebind reads the new value.
            historyAdapter.showClose = expanded;
            // Example: with 5 entries this marks positions 0 to 4 with payload 1; with 0 entries
            // it marks none.
            historyAdapter.notifyItemRangeChanged(0, historyAdapter.getItemCount(), 1);
            AppCompatButton btnDeleteAll = this.binding.btnDeleteAll;
            com.bumptech.glide.e.l(btnDeleteAll, "btnDeleteAll");
            // btnDeleteAll and ivDelete always receive opposite flags derived from this one value.
            com.bumptech.glide.e.Z(btnDeleteAll, expanded);
            ImageView ivDelete = this.binding.ivDelete;
            com.bumptech.glide.e.l(ivDelete, "ivDelete");
            com.bumptech.glide.e.Z(ivDelete, !expanded);
            RecyclerView recyclerView = this.binding.recyclerView;
            com.bumptech.glide.e.l(recyclerView, "recyclerView");
            // Runs 200 ms later with the list given to bind, which by then may differ from items.
            recyclerView.postDelayed(new DispatchRunnable2(this, list, 13), 200);
        }
    }
    
    public final boolean getEditMode() {
        return this.expanded;
    }

    public final void setEditMode(boolean expanded) {
        // Passing the current value does nothing, so no redundant payload-2 rebind is sent.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        // Position 0 is the only row. Payload 2 routes to the partial bind, which calls bind
        // instead of doing a full rebind.
        notifyItemChanged(0, 2);
    }
}
