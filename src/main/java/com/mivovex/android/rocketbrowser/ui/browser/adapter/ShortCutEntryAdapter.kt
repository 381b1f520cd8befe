/*
 * Binds a mixed list into one cell layout, treating every ShortCutEntry as a shortcut and any
 * other item as the add cell. The edit flag is kept in the adapter, not in the list, so
 * setEditMode rebinds all cells to show or hide the delete marks. Callers choose when to turn it
 * on, for example from onEdit.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.annotation.SuppressLint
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
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import item.MarkerItem

/**
 * The home page's shortcut grid: the shortcut entries, then the "add" cell ([MarkerItem]). A click
 * opens an entry's page, or the add cell the shortcut screens; a long press on an entry asks for edit
 * mode, in which the entries show their edit mark that deletes the entry.
 */
class ShortCutEntryAdapter(
    private val onOpen: (ShortCutEntry) -> Unit,
    private val onAdd: () -> Unit,
    private val onEdit: () -> Unit,
    private val onDelete: (ShortCutEntry) -> Unit,
) : ListAdapter<Any, ShortCutEntryAdapter.Holder>(Diff) {
    /**
     * Only read in onBindViewHolder, so changing it without a rebind would leave cells showing the
     * old mark state.
     */
    private var editMode = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)!!
        val title: TextView = view.findViewById(R.id.title)!!
        val edit: View = view.findViewById(R.id.edit)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(on: Boolean) {
        // Skips the full rebind when the mode is unchanged, for example on a repeated
        // setEditMode(true).
        if (editMode != on) {
            editMode = on
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_short_cut_entry, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // Listeners are set again on every bind because holders are recycled between entries and
        // the add cell. The else branch clears the long-click listener so that a reused entry
        // holder no longer asks for edit mode.
        if (item is ShortCutEntry) {
            holder.title.text = item.title ?: item.url
            holder.icon.load(item.icon)
            holder.edit.visibility = if (editMode) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { onOpen(item) }
            // Returning true consumes the long press, so no click follows it.
            holder.itemView.setOnLongClickListener { onEdit(); true }
            holder.edit.setOnClickListener { onDelete(item) }
        } else {
            holder.title.setText(R.string.short_cut_add)
            holder.icon.setImageResource(android.R.drawable.ic_input_add)
            holder.edit.visibility = View.GONE
            holder.itemView.setOnClickListener { onAdd() }
            holder.itemView.setOnLongClickListener(null)
        }
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        /**
         * Entries match by id, while the add cell and other items match only their identical
         * instance.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            if (oldItem is ShortCutEntry && newItem is ShortCutEntry) oldItem.id == newItem.id else oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
