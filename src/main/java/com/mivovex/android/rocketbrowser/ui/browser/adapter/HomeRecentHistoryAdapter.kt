/*
 * Lists LinkInfo entries handed over through submitList, each bound into the platform's
 * single-line text row, while the companion's diff callback lets the list update only the rows
 * whose id or content changed.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import entity.LinkInfo

/** The home page's recent visits, one title (or address) a row. */
class HomeRecentHistoryAdapter : ListAdapter<LinkInfo, RecyclerView.ViewHolder>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null title falls back to the url, so an untitled visit still shows a label.
        val item = getItem(position)
        (holder.itemView as TextView).text = item.title ?: item.url
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<LinkInfo>() {
            // Rows with the same id count as the same row even if the title changed, and then
            // areContentsTheSame, by equals, decides whether to rebind.
            override fun areItemsTheSame(oldItem: LinkInfo, newItem: LinkInfo) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LinkInfo, newItem: LinkInfo) = oldItem == newItem
        }
    }
}
