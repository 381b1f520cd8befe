/*
 * Binds the history and favourites rows through a ListAdapter: submitted lists are diffed with the
 * url as identity, and each bound row's add button gets a handler that carries that row's item and
 * the owner.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.csyzmkj.csbrowser.R
import holder.ShortCutHolderRef
import shortcutlisteners.ShortCutAdapterRef

/** The rows of the history and favourites pages (icon, title, url); a row's add button reports it to [owner]. */
class CommonShortCutAdapter(private val owner: ShortCutAdapterRef) :
    ListAdapter<ShortCutHolderRef, CommonShortCutAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_common_short_cut, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        /**
         * A null icon loads the default link drawable; each findViewById is null-checked, so a
         * layout without that view skips the step.
         */
        view.findViewById<ImageView>(R.id.icon)?.load(item.linkInfo.icon ?: R.drawable.icon_default_link)
        view.findViewById<TextView>(R.id.title)?.text = item.linkInfo.title
        view.findViewById<TextView>(R.id.url)?.text = item.linkInfo.url
        /**
         * The handler is built on every bind, so a recycled row reports its current item and not
         * the one it showed before.
         */
        view.findViewById<View>(R.id.add)?.let { com.bumptech.glide.e.R(it, ShortCutClickHandler(item, owner)) }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ShortCutHolderRef>() {
            // Two entries with the same url count as one item even if their titles differ, and a
            // changed title is then treated as a content change.
            override fun areItemsTheSame(oldItem: ShortCutHolderRef, newItem: ShortCutHolderRef) = oldItem.linkInfo.url == newItem.linkInfo.url
            override fun areContentsTheSame(oldItem: ShortCutHolderRef, newItem: ShortCutHolderRef) = oldItem == newItem
        }
    }
}
