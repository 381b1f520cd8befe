/*
 * Outer adapter with one card per shortcut category, and each card holds a paged grid of link
 * items from the nested NewLinkItemAdapter. Tapping an item's add button calls onAddClick with the
 * item and an ItemSelectionUpdater. Running that callback sets isAdded and refreshes the cells.
 * The added state lives on the LinkItemData objects, which the inner adapter reads on every bind.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.uidata.ShortCutUIData
import com.csyzmkj.csbrowser.R
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import kotlin.jvm.internal.k_2
import entity.LinkItemData

class NewLinkShortCutAdapter(
    val onAddClick: (LinkItemData, () -> Unit) -> Unit = { _, _ -> },
) :
    BaseQuickAdapter<ShortCutUIData, BaseViewHolder>(
        R.layout.item_new_link_short_cut,
        null
    ) {

    class NewLinkItemAdapter :
        BaseQuickAdapter<LinkItemData, BaseViewHolder>(R.layout.item_new_link_item, null) {
        override fun convert(holder: BaseViewHolder, item: LinkItemData) {
            holder.getViewOrNull<ImageView>(R.id.icon)?.load(item.icon)
            holder.getViewOrNull<TextView>(R.id.title)?.text =
                item.title
            // The selected state mirrors isAdded, so refreshing a cell after the flag changes
            // redraws the button.
            holder.getViewOrNull<View>(R.id.add)?.isSelected = item.isAdded
        }

    }

    override fun convert(holder: BaseViewHolder, item: ShortCutUIData) {
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.recycler_view)
        val dotsIndicator = holder.getViewOrNull<DotsIndicator>(R.id.dots_indicator)
        title?.text = item.category.name
        if(recyclerView != null) {
            val size = item.shortCutList.size
            // Row count follows item count: 1–2 items give 1 row, 3–4 give 2, and anything else,
            // including 0, gives 3. For example, 5 items give 3 rows.
            val rowCount = when (size) {
                in 1..2 -> 1
                in 3..4 -> 2
                else -> 3
            }
            // The height is fixed to rowCount multiples of k_2.n(55, recyclerView).
            val itemHeight = rowCount * k_2.n(55, recyclerView)
            val layoutParams = recyclerView.layoutParams
            layoutParams.height = itemHeight
            recyclerView.layoutParams = layoutParams
            // A fresh adapter and layout manager are built on every bind, so a recycled holder
            // never keeps the previous category's list or listener.
            val itemAdapter = NewLinkItemAdapter()
            val pageLayoutManager = PagerGridLayoutManager(rowCount, 2)
            pageLayoutManager.w = true
            dotsIndicator?.let { it.pager = PagerGridIndicatorPager(pageLayoutManager, it) }
            // Six or fewer items are treated as a single page, so the dots are hidden.
            if(item.shortCutList.size <= 6) dotsIndicator?.visibility = View.GONE else dotsIndicator?.visibility = View.VISIBLE
            recyclerView.layoutManager = pageLayoutManager
            recyclerView.adapter = itemAdapter
            itemAdapter.setList(item.shortCutList)
            itemAdapter.addChildClickViewIds(R.id.add)
            itemAdapter.setOnItemChildClickListener { _, _, position ->
                val linkItem = itemAdapter.getItem(position)
                onAddClick(
                    linkItem,
                    ItemSelectionUpdater(linkItem, itemAdapter, position, this@NewLinkShortCutAdapter, holder)
                )
            }
        }
    }
}
