/*
 * Turns a fixed StorageCategory and a category callback into a click handler for any view.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.view.View
import model.StorageCategory

class BoundItemClickCallback(
    private val item: StorageCategory,
    private val callback: (StorageCategory) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        callback(item)
    }
}
