/*
 * Click handler that flips the clicked view's selected state, then passes the holder's recycler
 * view and that new state to e.Z.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import com.bumptech.glide.e

internal class LinkSelectClickHandler(
    private val holder: LinkShortCutAdapter.LinkShortCutViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.isSelected = !view.isSelected
        val recyclerView = holder.binding.recyclerView
        e.Z(recyclerView, view.isSelected)
    }
}
