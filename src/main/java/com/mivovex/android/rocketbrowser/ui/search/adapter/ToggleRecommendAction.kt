/*
 * Click handler that flips the recommend section adapter's editMode and redraws its first item
 * with payload 1, so binding can apply a partial update.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.View

class ToggleRecommendAction(
    private val holder: SearchRecommendSectionAdapter.SearchRecommendSectionViewHolder
) : (View) -> Unit {

    override fun invoke(v: View) {
        (holder.bindingAdapter as? SearchRecommendSectionAdapter)?.let {
            it.editMode = !it.editMode
            it.notifyItemChanged(0, 1)
        }
    }
}
