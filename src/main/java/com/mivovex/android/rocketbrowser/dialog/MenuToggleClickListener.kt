/*
 * Click handler for a toggle row that flips the checked state of the row's text view on every tap.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.view.View

class MenuToggleClickListener(val holder: MenuAdapter.MenuItemToggleViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.binding.text.toggle()
    }
}
