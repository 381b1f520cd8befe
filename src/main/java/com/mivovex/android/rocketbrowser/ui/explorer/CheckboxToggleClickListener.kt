package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View

/** In selection mode a tap on a folder browser row flips its check box. */
class CheckboxToggleClickListener(private val holder: StorageExplorerAdapter.StorageExplorerViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        // The row's check box flips, not the tapped view, so a tap anywhere on the row changes the
        // selection.
        holder.binding.checkbox.toggle()
    }
}
