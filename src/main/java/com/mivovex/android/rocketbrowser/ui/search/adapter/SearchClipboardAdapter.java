/*
 * Shows a single row holding clipboard text on the search screen. The caller sets the public
 * clipboardText field. Binding then puts that text into tv_search_link_address and hands the row's
 * root view a ClearInputAction built from the callback and the text. The holder is created by
 * checking each required child view by ID, and creation fails naming the first one that is
 * missing.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchClipboardBinding;
import com.csyzmkj.csbrowser.R;

import searchui.SearchInputHolder;

public final class SearchClipboardAdapter extends RecyclerView.Adapter {
    public final SearchInputHolder callback;
    /**
     * Null until assigned. Null or zero-length text leaves the row unbound.
     */
    public CharSequence clipboardText;
    
    public SearchClipboardAdapter(SearchInputHolder callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_clipboard, parent, false);
        // Reports the first required child view that is missing from the layout
        int missingId = R.id.iv_search_link;
        if (ViewBindings.findChildViewById(view, R.id.iv_search_link) != null) {
            missingId = R.id.tv_search_link;
            if (ViewBindings.findChildViewById(view, R.id.tv_search_link) != null) {
                missingId = R.id.tv_search_link_address;
                TextView tvSearchLinkAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tv_search_link_address);
                if (tvSearchLinkAddress != null) {
                    ItemSearchClipboardBinding binding =
                            new ItemSearchClipboardBinding((ConstraintLayout) view, tvSearchLinkAddress);
                    return new SearchClipboardViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchClipboardViewHolder h = (SearchClipboardViewHolder) holder;
        CharSequence text = this.clipboardText;
        SearchInputHolder callback = this.callback;
        com.bumptech.glide.e.m(h, "holder");
        // This tests length, not blankness, so whitespace-only clipboard text is still shown,
        // unlike the isBlank test in CurrentUrlAdapter.
        boolean isEmpty = text == null || text.length() == 0;
        if (!isEmpty) {
            ItemSearchClipboardBinding binding = h.binding;
            binding.tvSearchLinkAddress.setText(text);
            ConstraintLayout root = binding.getRoot();
            com.bumptech.glide.e.l(root, "getRoot(...)");
            // The action holds the text read at this bind, not the live field.
            com.bumptech.glide.e.R(root, new ClearInputAction(callback, text));
        }
    }
    
    @Override
    public int getItemCount() {
        // There is one row even when clipboardText is null. That row then keeps whatever it showed
        // before, or the layout's own content.
        return 1;
    }
    
    public static final class SearchClipboardViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchClipboardBinding binding;
        
        public SearchClipboardViewHolder(ItemSearchClipboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
