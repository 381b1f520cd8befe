package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import callbacks.AdapterCallback
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerDirectoryBinding
import item.FileEntryItem
import item.FileItem
import java.io.File

/** A folder row: folder icon, name and "N项" (the entries it holds, hidden ones left out). */
class ExplorerItemDirectoryViewHolder(@JvmField val binding: ItemExplorerDirectoryBinding) :
    BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(item: FileItem, editMode: Boolean, checked: Boolean, callback: AdapterCallback) {
        val entry = (item as FileEntryItem).getEntry()
        binding.title.text = entry.name
        // list() is null when the path can't be read or is no folder, so such a row shows 0. Names
        // starting with "." are left out of the count.
        binding.textCount.text = "${File(entry.path).list()?.count { !it.startsWith(".") } ?: 0}项"
        bindSelection(binding.checkBox, item, editMode, checked, callback)
    }
}
