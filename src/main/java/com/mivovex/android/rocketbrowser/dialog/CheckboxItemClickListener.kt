/*
 * Click handler for a checkbox row that flips the row's checkbox each time the row view is tapped.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.view.View

class CheckboxItemClickListener(val holder: CheckboxAdapter.CheckBoxItemViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.binding.checkbox.toggle()
    }
}
