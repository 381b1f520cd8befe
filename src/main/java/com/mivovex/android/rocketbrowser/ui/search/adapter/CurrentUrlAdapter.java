/*
 * Supplies exactly one row to a RecyclerView, showing a page title, its address and a copy button.
 * Callers assign the public title and url fields, which both start as empty strings. Assigning
 * them does not notify the RecyclerView, so new values appear only after the caller asks for a
 * rebind. The holder is built by looking up each required child view by ID. Binding copies the
 * current field values into it and passes the copy button a CopyUrlAction built from the callback
 * and url.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.ItemCurrentUrlBinding;
import com.csyzmkj.csbrowser.R;

import search.history.FragmentHolder;
import kotlin.text.StringsKt;

public final class CurrentUrlAdapter extends RecyclerView.Adapter {
    public final FragmentHolder callback;
    /**
     * Shown as-is in tv_search_link. It is empty until a caller assigns it.
     */
    public String title;
    /**
     * Gates all binding. While it is blank (empty or whitespace only), onBindViewHolder changes
     * nothing in the row.
     */
    public String url;
    
    public CurrentUrlAdapter(FragmentHolder callback) {
        super();
        this.callback = callback;
        this.title = "";
        this.url = "";
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_current_url, parent, false);
        // Reports the first required child view that is missing from the layout
        int missingId = R.id.btn_copy;
        AppCompatTextView btnCopy = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_copy);
        if (btnCopy != null) {
            missingId = R.id.iv_search_link;
            // iv_search_link only has to exist; it is not passed into the binding.
            if (ViewBindings.findChildViewById(view, R.id.iv_search_link) != null) {
                missingId = R.id.tv_search_link;
                TextView tvSearchLink = (TextView) ViewBindings.findChildViewById(view, R.id.tv_search_link);
                if (tvSearchLink != null) {
                    missingId = R.id.tv_search_link_address;
                    TextView tvSearchLinkAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tv_search_link_address);
                    if (tvSearchLinkAddress != null) {
                        ItemCurrentUrlBinding binding = new ItemCurrentUrlBinding((ConstraintLayout) view, btnCopy,
                                tvSearchLink, tvSearchLinkAddress);
                        return new CurrentUrlViewHolder(binding);
                    }
                }
            }
        }
        // Reached as soon as any lookup fails. getResourceName gives the ID's full
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrentUrlViewHolder h = (CurrentUrlViewHolder) holder;
        String title = this.title;
        String url = this.url;
        FragmentHolder callback = this.callback;
        com.bumptech.glide.e.m(h, "holder");
        com.bumptech.glide.e.m(title, "title");
        com.bumptech.glide.e.m(url, "url");
        com.bumptech.glide.e.m(callback, "callback");
        // A blank url skips every view update, so the single holder keeps whatever text it showed
        // from an earlier bind, or the layout's own content.
        if (!StringsKt.isBlank(url)) {
            ItemCurrentUrlBinding binding = h.binding;
            binding.tvSearchLink.setText(title);
            binding.tvSearchLinkAddress.setText(url);
            AppCompatTextView btnCopy = binding.btnCopy;
            com.bumptech.glide.e.l(btnCopy, "btnCopy");
            // The action receives the url string read at this bind. A later change to the url
            // field reaches the button only after another bind.
            com.bumptech.glide.e.R(btnCopy, new CopyUrlAction(callback, url));
        }
    }
    
    @Override
    public int getItemCount() {
        // The count is one row even while url is blank; that row is simply left unfilled.
        return 1;
    }
    
    public static final class CurrentUrlViewHolder extends RecyclerView.ViewHolder {
        public final ItemCurrentUrlBinding binding;
        
        public CurrentUrlViewHolder(ItemCurrentUrlBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
