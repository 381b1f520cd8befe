/*
 * Binds TabItem objects supplied through submitList. Each bind reads the tab's current title and
 * url flow values and passes select and close clicks to the PreviewTabItemCallback. itemStyle is
 * read only while binding, so a change affects only rows bound after it.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import tabpreview.PreviewTabItemCallback
import tabs.TabItem

/**
 * The tabs of the tab preview: each with its title, its picture and a close button; [itemStyle] 0
 * lays them out as carousel cards, 2 as full-width rows, else as grid cells.
 */
class TabPreviewAdapter(private val callback: PreviewTabItemCallback) : ListAdapter<TabItem, TabPreviewAdapter.Holder>(SameTab) {
    var itemStyle = 1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.tab_title)!!
        val close: View = view.findViewById<View>(R.id.tab_close)!!
        val preview: ImageView = view.findViewById<ImageView>(R.id.tab_preview)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_tab_preview, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tab = getItem(position)
        // Style 0 sets the width to 70% of the screen, for example 756 px on a 1080 px display.
        // Every other style fills the parent, which resets the width on recycled holders.
        holder.itemView.layoutParams.width = if (itemStyle == 0) (holder.itemView.resources.displayMetrics.widthPixels * 0.7f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        // Falls back from title to url and then to the untitled string when the flows hold null.
        holder.title.text = tab.titleFlow.value ?: tab.urlFlow.value ?: holder.itemView.context.getString(R.string.tab_preview_untitled)
        // A tab that is not a BrowserFragment gets a null bitmap, which clears any picture left in
        // a recycled holder.
        holder.preview.setImageBitmap((tab as? BrowserFragment)?.previewBitmap)
        holder.itemView.setOnClickListener { callback.onTabSelected(tab) }
        holder.close.setOnClickListener { callback.onTabClosed(tab) }
    }

    private object SameTab : DiffUtil.ItemCallback<TabItem>() {
        override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem) = oldItem === newItem

        /**
         * Because contents always count as changed, every submitList rebinds each kept tab, so
         * fresh titles and pictures show even for the same instances.
         */
        override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem) = false
    }
}
