/*
 * Lists recommended search terms, one row per RecommendItem, reusing the search-history row
 * layout. Rows are matched by id and count as changed by whole-object equality. Each bind sets the
 * row text to the item's keywords and gives the root view a RecommendItemClickAction built from
 * the item and the host callback. The diff callback is a static field declared after the
 * constructor, but class initialisation sets it before any instance is built.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistoryBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import entity.RecommendItem;
import search.history.SearchResultHost;

public final class SearchRecommendAdapter extends ListAdapter {
    public final SearchResultHost callback;
    
    public SearchRecommendAdapter(SearchResultHost callback) {
        super(diffCallback);
        this.callback = callback;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.bumptech.glide.e.m(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Recommendation rows share the history row layout through ItemSearchHistoryBinding; this
        // adapter never sets that layout's btnClose.
        ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(inflater, parent);
        return new SearchRecommendItemViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SearchRecommendItemViewHolder h = (SearchRecommendItemViewHolder) holder;
        Object item = getItem(i);
        com.bumptech.glide.e.l(item, "getItem(...)");
        RecommendItem recommendItem = (RecommendItem) item;
        SearchResultHost callback = this.callback;
        com.bumptech.glide.e.m(h, "holder");
        com.bumptech.glide.e.m(callback, "adapterCallback");
        ItemSearchHistoryBinding binding = h.binding;
        binding.title.setText(recommendItem.keywords);
        QMUIConstraintLayout root = binding.getRoot();
        com.bumptech.glide.e.l(root, "getRoot(...)");
        // A new action per bind captures the item currently shown by this holder.
        com.bumptech.glide.e.R(root, new RecommendItemClickAction(recommendItem, callback));
    }
    
    public static final class SearchRecommendItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchHistoryBinding binding;
        
        public SearchRecommendItemViewHolder(ItemSearchHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            RecommendItem oldItem = (RecommendItem) oldObject;
            RecommendItem newItem = (RecommendItem) newObject;
            com.bumptech.glide.e.m(oldItem, "oldItem");
            com.bumptech.glide.e.m(newItem, "newItem");
            // Full equality: any field difference makes the differ rebind that row.
            return com.bumptech.glide.e.c(oldItem, newItem);
        }
        
        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            RecommendItem oldItem = (RecommendItem) oldObject;
            RecommendItem newItem = (RecommendItem) newObject;
            com.bumptech.glide.e.m(oldItem, "oldItem");
            com.bumptech.glide.e.m(newItem, "newItem");
            // Identity is the id alone, so a recommendation whose keywords change under the same
            // id is updated in place rather than removed and re-added.
            return oldItem.id == newItem.id;
        }
    };
}
