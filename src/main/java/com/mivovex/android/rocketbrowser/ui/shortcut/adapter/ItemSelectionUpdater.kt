/*
 * Completion callback for an add action: it sets isAdded on the item and redraws that cell. When
 * the first category has id -1, entries with the same id in other categories are marked as well.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import entity.LinkItemData

internal class ItemSelectionUpdater(
    private val item: LinkItemData,
    private val itemAdapter: NewLinkShortCutAdapter.NewLinkItemAdapter,
    private val position: Int,
    private val shortCutAdapter: NewLinkShortCutAdapter,
    private val holder: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        item.isAdded = true
        itemAdapter.notifyItemChanged(position)
        val dataList = shortCutAdapter.data
        // 首个分类 id 为 -1 时，同步标记其他位置上 id 相同的条目
        if (dataList[0].category.id == -1) {
            val layoutPosition = holder.layoutPosition
            val itemId = item.id
            // When triggered from outer row 0, every category is scanned and each row holding the
            // id is redrawn. From any other row, only row 0 is scanned.
            if (layoutPosition == 0) {
                dataList.forEachIndexed { i, data ->
                    data.shortCutList.forEach {
                        if (itemId == it.id) {
                            it.isAdded = true
                            // A row is notified once for each matching entry it holds.
                            shortCutAdapter.notifyItemChanged(i)
                        }
                    }
                }
                return
            }
            dataList[0].shortCutList.forEach {
                if (itemId == it.id) {
                    it.isAdded = true
                    shortCutAdapter.notifyItemChanged(0)
                }
            }
        }
    }
}
