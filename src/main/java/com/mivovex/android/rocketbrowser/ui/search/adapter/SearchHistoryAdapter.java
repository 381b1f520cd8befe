/*
 * Lists saved search history entries, one row per HistoryItem, using ListAdapter diffing. Entries
 * match by keywords and count as changed by whole-item equality. Each row shows the keywords, and
 * its close button is updated from the shared showClose flag. The close button gets a
 * RemoveHistoryAction and the row root a SearchHistoryItemAction, both built from the host
 * callback and the item. A partial rebind with payload 1 refreshes only the close button from
 * showClose. SearchHistorySectionAdapter uses this to switch edit mode without redrawing the text.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistoryBinding;

import java.util.List;

import entity.HistoryItem;
import search.history.SearchFragmentHost;
import search.history.SearchHistoryHost;
import search.history.SearchHistoryLongClickListener;

public final class SearchHistoryAdapter extends ListAdapter {
    /**
     * Two entries are the same row when their keywords are equal. Items sharing keywords therefore
     * share one identity in the diff.
     */
    public static final DiffUtil.ItemCallback diffCallback;
    public final SearchHistoryHost callback;
    /**
     * Shared by every row. SearchHistorySectionViewHolder.bind sets it before sending payload 1,
     * and every full bind also reads it.
     */
    public boolean showClose;
    
    static {
        diffCallback = new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldObject, Object newObject) {
                HistoryItem oldItem = (HistoryItem) oldObject;
                HistoryItem newItem = (HistoryItem) newObject;
                com.bumptech.glide.e.m(oldItem, "oldItem");
                com.bumptech.glide.e.m(newItem, "newItem");
                return com.bumptech.glide.e.c(oldItem.keywords, newItem.keywords);
            }
            
            @Override
            public boolean areContentsTheSame(Object oldObject, Object newObject) {
                HistoryItem oldItem = (HistoryItem) oldObject;
                HistoryItem newItem = (HistoryItem) newObject;
                com.bumptech.glide.e.m(oldItem, "oldItem");
                com.bumptech.glide.e.m(newItem, "newItem");
                // Whole-object equality. An item with equal keywords but any other difference is
                // reported as changed and rebound in its position rather than moved.
                return com.bumptech.glide.e.c(oldItem, newItem);
            }
        };
    }
    
    /**
     * Takes a SearchFragmentHost and stores it in a SearchHistoryHost field, so the argument must
     * be assignable to that type.
     */
    public SearchHistoryAdapter(SearchFragmentHost callback) {
        super(diffCallback);
        this.callback = callback;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.bumptech.glide.e.m(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(inflater, parent);
        return new SearchHistoryViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        SearchHistoryViewHolder h = (SearchHistoryViewHolder) holder;
        com.bumptech.glide.e.m(h, "holder");
        com.bumptech.glide.e.m(payloads, "payloads");
        // Empty payloads mean a full rebind. RecyclerView's default three-argument bind routes
        // this to the two-argument onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(h, position, payloads);
        } else {
            // Each payload is handled on its own. A batch of payload 1 plus any other payload
            // gives both a close-button update and a full rebind, and two non-1 payloads give two
            // full rebinds.
            for (Object payload : payloads) {
                // payload 1: only the close button visibility changed
                if (com.bumptech.glide.e.c(payload, 1)) {
                    boolean showClose = this.showClose;
                    AppCompatImageButton btnClose = h.binding.btnClose;
                    com.bumptech.glide.e.l(btnClose, "btnClose");
                    com.bumptech.glide.e.Z(btnClose, showClose);
                } else {
                    super.onBindViewHolder(h, position, payloads);
                }
            }
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHistoryViewHolder h = (SearchHistoryViewHolder) holder;
        Object item = getItem(position);
        com.bumptech.glide.e.l(item, "getItem(...)");
        HistoryItem historyItem = (HistoryItem) item;
        boolean showClose = this.showClose;
        SearchHistoryHost callback = this.callback;
        com.bumptech.glide.e.m(h, "holder");
        com.bumptech.glide.e.m(callback, "callback");
        ItemSearchHistoryBinding binding = h.binding;
        binding.title.setText(historyItem.keywords);
        AppCompatImageButton btnClose = binding.btnClose;
        com.bumptech.glide.e.l(btnClose, "btnClose");
        // A fresh action is made on every bind, so it captures the item now bound to this holder
        // rather than one from an earlier bind.
        com.bumptech.glide.e.R(btnClose, new RemoveHistoryAction(h, callback, historyItem));
        AppCompatImageButton btnClose2 = binding.btnClose;
        com.bumptech.glide.e.l(btnClose2, "btnClose");
        com.bumptech.glide.e.Z(btnClose2, showClose);
        // A new listener is made per bind; it is given no item or callback.
        SearchHistoryLongClickListener longClickListener = new SearchHistoryLongClickListener();
        View root = binding.getRoot();
        root.setOnLongClickListener(longClickListener);
        // The row root gets an action built from the host callback and this bind's item.
        com.bumptech.glide.e.R(root, new SearchHistoryItemAction(callback, historyItem));
    }
    
    public static final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchHistoryBinding binding;
        public static final int TYPE = 0;
        
        public SearchHistoryViewHolder(ItemSearchHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
