/*
 * Wraps the whole recommendations list in one row that holds a nested RecyclerView with a
 * SearchRecommendAdapter. submit swaps in the new items and sends the single insert, change or
 * removal that row 0 needs. Binding hands the items to the inner adapter and applies editMode to
 * the toggle button and the list.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ItemSearchRecommendSectionBinding
import entity.RecommendItem
import search.history.SearchResultHost

/**
 * The recommendations section: one row (none while there is nothing to recommend) holding the list of
 * recommended searches; its toggle puts the section in edit mode, which folds the list away.
 */
class SearchRecommendSectionAdapter(private val host: SearchResultHost) :
    RecyclerView.Adapter<SearchRecommendSectionAdapter.SearchRecommendSectionViewHolder>() {

    class SearchRecommendSectionViewHolder(val binding: ItemSearchRecommendSectionBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<RecommendItem> = emptyList()
    /**
     * Read only when the row binds, so setting it redraws nothing until the row is rebound.
     */
    var editMode = false

    /** Shows [list] as the recommendations. */
    fun submit(list: List<RecommendItem>) {
        val wasShown = items.isNotEmpty()
        items = list
        // E.g. empty then three items: insert; three then five: change; five then empty: remove;
        // empty then empty: no notification.
        when {
            list.isEmpty() -> if (wasShown) notifyItemRemoved(0)
            wasShown -> notifyItemChanged(0)
            else -> notifyItemInserted(0)
        }
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecommendSectionViewHolder {
        // The inner adapter and the toggle's listener are set once per holder, not on each bind.
        val holder = SearchRecommendSectionViewHolder(ItemSearchRecommendSectionBinding.inflate(LayoutInflater.from(parent.context), parent))
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(parent.context)
        holder.binding.recyclerView.adapter = SearchRecommendAdapter(host)
        com.bumptech.glide.e.R(holder.binding.btnToggle, ToggleRecommendAction(holder))
        return holder
    }

    override fun onBindViewHolder(holder: SearchRecommendSectionViewHolder, position: Int) {
        (holder.binding.recyclerView.adapter as SearchRecommendAdapter).submitList(items)
        showEditMode(holder)
    }

    override fun onBindViewHolder(holder: SearchRecommendSectionViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payload 1: only the edit mode changed.
        if (payloads.isNotEmpty() && payloads.all { it == 1 }) showEditMode(holder) else onBindViewHolder(holder, position)
    }

    private fun showEditMode(holder: SearchRecommendSectionViewHolder) {
        // The toggle is selected exactly while editMode is on.
        holder.binding.btnToggle.isSelected = editMode
        com.bumptech.glide.e.Z(holder.binding.recyclerView, !editMode)
    }
}
