package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csyzmkj.csbrowser.R
import entity.LinkItemData
import shortcutlisteners.FragmentRef

/** The links of one category in a grid; a link's add button reports it to [listener], an added link shows as added. */
class ItemLinkShortCutAdapter(val listener: FragmentRef) :
    BaseQuickAdapter<LinkItemData, BaseViewHolder>(R.layout.item_link_short_cut_item, null) {

    override fun convert(holder: BaseViewHolder, item: LinkItemData) {
        // A link without an icon gets the default drawable.
        holder.getViewOrNull<ImageView>(R.id.icon)?.load(item.icon ?: R.drawable.icon_default_link)
        holder.getViewOrNull<TextView>(R.id.title)?.text = item.title
        // Without an add button the cell shows only its icon and title, and no click is wired.
        val add = holder.getViewOrNull<TextView>(R.id.add) ?: return
        // Set on every bind because holders are reused. The click reads this flag, not
        // item.isAdded, so a stale holder never reports an added link.
        add.isSelected = item.isAdded
        add.setText(if (item.isAdded) R.string.short_cut_added else R.string.short_cut_add)
        // A selected (added) link swallows the click.
        com.bumptech.glide.e.R(add) { if (!it.isSelected) listener.onShortCutClick(item) }
    }
}
