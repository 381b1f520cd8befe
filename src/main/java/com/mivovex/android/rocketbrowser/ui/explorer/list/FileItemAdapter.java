/*
 * Picks the row layout for explorer file items. In grid mode it uses the view holder from
 * BaseFileItemAdapter; otherwise it inflates an ItemExplorerFileBinding row wrapped in
 * ExplorerItemFileViewHolder, and the adapterCallback goes to the base adapter.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import callbacks.AdapterCallback;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding;
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter;
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder;

public final class FileItemAdapter extends BaseFileItemAdapter {
    
    public final boolean isGrid;
    
    public FileItemAdapter(AdapterCallback adapterCallback, boolean isGrid) {
        super(adapterCallback);
        e.m(adapterCallback, "adapterCallback");
        this.isGrid = isGrid;
    }
    
    
    @Override
    public final BaseFileItemAdapter.BaseFileItemViewHolder onCreateViewHolder(ViewGroup parent) {
        e.m(parent, "parent");
        // isGrid is fixed at construction, so switching layout needs a new adapter.
        if (isGrid) {
            return super.onCreateViewHolder(parent);
        }
        return new ExplorerItemFileViewHolder(ItemExplorerFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
    
}
