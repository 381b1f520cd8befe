/*
 * Click handler that forwards its link item to the adapter reference's onLinkItem, but only while
 * the clicked view is not selected.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import entity.LinkItemData
import shortcutlisteners.ShortCutItemAdapterRef

internal class ItemSelectClickHandler(
    private val item: LinkItemData,
    private val itemAdapter: ShortCutItemAdapterRef
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!view.isSelected) {
            itemAdapter.onLinkItem(item)
        }
    }
}
