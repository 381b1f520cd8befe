package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.View
import explorer.tasks.ExplorerAdapterCallback
import storage.StorageItem

/** A tap on a folder browser row outside selection mode: the row's [item] goes to the callback. */
class RowClickListener(private val callback: ExplorerAdapterCallback, private val item: StorageItem) : (View) -> Unit {
    /**
     * The listener keeps the item it was built with, so a rebound row needs a new listener.
     */
    override fun invoke(view: View) {
        callback.onItemClick(item)
    }
}
