/*
 * Binds history entries into favourites-style rows and reports checkbox changes and row taps to
 * the HistoryItemListener. Whether checkboxes show, and which are ticked, come from selectable and
 * checkedIds. The owning fragment sets both before it asks for a rebind, because changing them
 * alone redraws nothing.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ItemFavoritesBinding
import listener.CheckedChangeListener
import listener.HistoryItemListener
import model.HistoryEntryItem
import model.HistoryListItem

/** The history rows (title, url, icon); in [selectable] mode each row shows its checkbox. */
class BrowserHistoryAdapter(private val listener: HistoryItemListener) :
    ListAdapter<HistoryListItem, BrowserHistoryAdapter.HistoryItemViewHolder>(diffCallback) {
    val checkedIds = HashSet<Int>()
    var selectable = false

    class HistoryItemViewHolder(val binding: ItemFavoritesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryItemViewHolder(ItemFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        /**
         * Every item must be a HistoryEntryItem; any other HistoryListItem fails this cast, and
         * the diff callback casts the same way.
         */
        val entry = (getItem(position) as HistoryEntryItem).entry
        val binding = holder.binding
        binding.title.text = entry.title
        binding.url.text = entry.url
        binding.favicon.load(R.drawable.icon_default_link)
        /**
         * Detached before isChecked is set, so the programmatic tick on a recycled holder is not
         * reported as a user change for this entry.
         */
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = entry.id in checkedIds
        binding.checkbox.isVisible = selectable
        /**
         * Outside selectable mode the listener stays null, so the hidden checkbox reports nothing.
         */
        if (selectable) binding.checkbox.setOnCheckedChangeListener(CheckedChangeListener(1, listener, entry, holder))
        com.bumptech.glide.e.R(binding.root, HistoryItemClickListener(selectable, holder, listener, entry))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HistoryListItem>() {
            override fun areItemsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem) =
                (oldItem as HistoryEntryItem).entry.id == (newItem as HistoryEntryItem).entry.id
            // The same entry id means the same row; contents compare whole items with equals.
            override fun areContentsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem) = oldItem == newItem
        }
    }
}
