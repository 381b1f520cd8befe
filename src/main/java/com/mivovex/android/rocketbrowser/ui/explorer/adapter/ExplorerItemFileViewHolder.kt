/*
 * Fills a plain file row from its entry's fields and leaves the check box and clicks to
 * bindSelection.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import callbacks.AdapterCallback
import com.bumptech.glide.f
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import format.DateFormatter
import item.FileEntryItem
import item.FileItem
import java.io.File
import java.util.Date

/** A file row: type icon, name, size and date, and a check box in edit mode. */
open class ExplorerItemFileViewHolder(@JvmField val binding: ItemExplorerFileBinding) :
    BaseFileItemAdapter.BaseFileItemViewHolder(binding.root) {

    override fun bind(item: FileItem, editMode: Boolean, checked: Boolean, callback: AdapterCallback) {
        val entry = (item as FileEntryItem).getEntry()
        // The icon is the file kind's entry in iconMap. getValue throws if kindOf returns a kind
        // the map lacks.
        binding.cover.setImageResource(BaseFileItemAdapter.iconMap.getValue(FileRepository.kindOf(File(entry.path))))
        binding.title.text = entry.name
        binding.textSize.text = f.L(entry.size)
        // The entry's date is taken as seconds: a date of 60 becomes 60000 ms, one minute past the
        // epoch.
        binding.textDate.text = DateFormatter.format(Date(entry.date * 1000))
        bindSelection(binding.checkBox, item, editMode, checked, callback)
    }
}
