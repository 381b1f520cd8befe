package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import callbacks.AdapterCallback
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import item.FileEntryItem
import item.FileItem

/** A video row: a file row whose cover is a frame of the video (the video icon where none can be read). */
class ExplorerItemVideoViewHolder(binding: ItemExplorerFileBinding) : ExplorerItemFileViewHolder(binding) {

    override fun bind(item: FileItem, editMode: Boolean, checked: Boolean, callback: AdapterCallback) {
        super.bind(item, editMode, checked, callback)
        // Runs after super.bind, so the frame replaces the type icon that the file row has just
        // put on the same cover view.
        binding.cover.loadPreview((item as FileEntryItem).getEntry().path)
    }
}
