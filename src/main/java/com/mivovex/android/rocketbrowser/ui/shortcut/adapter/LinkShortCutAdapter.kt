/*
 * Lists the categories in an outer ListAdapter diffed by category id; each row holds an inner grid
 * whose private LinkItemAdapter is rebuilt from that category's links on every bind. The title
 * click and each link's add click go through handler objects: the first is tied to the view
 * holder, the second to one link and the owner.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.csyzmkj.csbrowser.R
import com.mivovex.android.repository.uidata.ShortCutUIData
import com.mivovex.android.rocketbrowser.databinding.ItemLinkShortCutBinding
import entity.LinkItemData
import shortcutlisteners.ShortCutItemAdapterRef

/**
 * The link categories, one row each: a tap on the title opens or closes its grid of links; a
 * link's add button reports it to [owner], and an added link shows as added.
 */
class LinkShortCutAdapter(private val owner: ShortCutItemAdapterRef) :
    ListAdapter<ShortCutUIData, LinkShortCutAdapter.LinkShortCutViewHolder>(diffCallback) {

    class LinkShortCutViewHolder(val binding: ItemLinkShortCutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkShortCutViewHolder {
        val holder = LinkShortCutViewHolder(ItemLinkShortCutBinding.inflate(LayoutInflater.from(parent.context), parent))
        /**
         * The four-column grid and the title handler are set once per holder at creation and not
         * on each bind, since one holder is reused for many categories.
         */
        holder.binding.recyclerView.layoutManager = GridLayoutManager(parent.context, 4)
        com.bumptech.glide.e.R(holder.binding.title, LinkSelectClickHandler(holder))
        return holder
    }

    override fun onBindViewHolder(holder: LinkShortCutViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.title.text = item.category.name
        // A fresh inner adapter on each bind replaces whatever grid the recycled holder showed
        // before.
        holder.binding.recyclerView.adapter = LinkItemAdapter(item.shortCutList, owner)
    }

    private class LinkItemAdapter(private val items: List<LinkItemData>, private val owner: ShortCutItemAdapterRef) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_link_short_cut_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<ImageView>(R.id.icon)?.load(item.icon ?: R.drawable.icon_default_link)
            view.findViewById<TextView>(R.id.title)?.text = item.title
            // Without an add view the cell shows only its icon and title.
            val add = view.findViewById<TextView>(R.id.add) ?: return
            // isSelected mirrors isAdded, so the view's selected state and its added or add label
            // always agree.
            add.isSelected = item.isAdded
            add.setText(if (item.isAdded) R.string.short_cut_added else R.string.short_cut_add)
            com.bumptech.glide.e.R(add, ItemSelectClickHandler(item, owner))
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ShortCutUIData>() {
            // Category id is the identity; contents are compared with equals, so a changed link
            // list rebinds the row and rebuilds its grid.
            override fun areItemsTheSame(oldItem: ShortCutUIData, newItem: ShortCutUIData) = oldItem.category.id == newItem.category.id
            override fun areContentsTheSame(oldItem: ShortCutUIData, newItem: ShortCutUIData) = oldItem == newItem
        }
    }
}
