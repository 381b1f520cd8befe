package com.mivovex.android.rocketbrowser.ui.browser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.csyzmkj.csbrowser.R;

import entity.LinkInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The hot items of one source, each its rank and title; a click hands the item to {@link #onItemClick}.
 * Built on the panel's own list, so the panel refills that list and notifies.
 */
public class HotSearchAdapter extends BaseQuickAdapter<LinkInfo, BaseViewHolder> {
    /** The item click, set by the panel. */
    public Function1 onItemClick;

    public HotSearchAdapter(List<LinkInfo> list) {
        super(R.layout.item_hot_search, list);
        // onItemClick is read when the click happens, so setting it after construction still
        // works. While it is null, clicks do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            if (onItemClick != null) {
                onItemClick.invoke(getItem(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, LinkInfo item) {
        // The rank is 1-based: the item at position 0 shows "1".
        holder.setText(R.id.index, String.valueOf(getItemPosition(item) + 1));
        holder.setText(R.id.title, item.title);
    }
}
