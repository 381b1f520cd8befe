/*
 * Builds each banner page in code as a centered TextView that fills its parent, and reads entries
 * straight from holder.items when binding, so the page count and text follow that list once the
 * adapter is notified of changes.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.actions.ItemListHolder
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry

/** The home page's banner: a page per shortcut entry of [holder], showing its title; a click opens it. */
class ShortCutBannerAdapter(private val holder: ItemListHolder, private val open: (ShortCutEntry) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = holder.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if holder.items holds anything other than a ShortCutEntry at this
        // position.
        val entry = holder.items[position] as ShortCutEntry
        (viewHolder.itemView as TextView).text = entry.title
        viewHolder.itemView.setOnClickListener { open(entry) }
    }
}
