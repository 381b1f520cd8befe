package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import callbacks.AdapterCallback
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerImageBinding
import item.FileEntryItem
import item.FileItem

/** An image cell: the picture itself, and a check box in edit mode. */
class ExplorerItemImageViewHolder(@JvmField val binding: ItemExplorerImageBinding) :
    BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(item: FileItem, editMode: Boolean, checked: Boolean, callback: AdapterCallback) {
        // This holder must only get FileEntryItem rows. Any other FileItem fails the cast with
        // ClassCastException.
        binding.cover.loadPreview((item as FileEntryItem).getEntry().path)
        bindSelection(binding.checkBox, item, editMode, checked, callback)
    }
}
