package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.AdapterCallback
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import item.FileEntryItem
import item.FileItem

/**
 * The explorer's file list: one row per file, check boxes in edit mode. Row taps, long presses and
 * check changes go to [adapterCallback].
 */
abstract class BaseFileItemAdapter(@JvmField val adapterCallback: AdapterCallback) :
    ListAdapter<FileItem, BaseFileItemAdapter.BaseFileItemViewHolder>(diffCallback) {

    private var editMode = false
    private var checkedIds: Set<files.FileItem> = emptySet()

    /** The row holder; [bind] shows [item] and wires its clicks. */
    abstract class BaseFileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: FileItem, editMode: Boolean, checked: Boolean, callback: AdapterCallback)
    }

    open fun onCreateViewHolder(parent: ViewGroup): BaseFileItemViewHolder =
        ExplorerItemFileViewHolder(ItemExplorerFileBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileItemViewHolder = onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: BaseFileItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, editMode, (item as? FileEntryItem)?.getEntry() in checkedIds, adapterCallback)
    }

    /** Shows [selection] checked. */
    fun setCheckedIds(selection: Set<files.FileItem>) {
        checkedIds = selection
        notifyItemRangeChanged(0, itemCount)
    }

    fun enterEditMode() {
        editMode = true
        notifyItemRangeChanged(0, itemCount)
    }

    fun exitEditMode() {
        editMode = false
        checkedIds = emptySet()
        notifyItemRangeChanged(0, itemCount)
    }

    companion object {
        /** The icon of each file kind (`FileRepository.KIND_*`). */
        @JvmField
        val iconMap: Map<Int, Int> = mapOf(
            FileRepository.KIND_IMAGE to R.drawable.icon_storage_image,
            FileRepository.KIND_VIDEO to R.drawable.icon_storage_video,
            FileRepository.KIND_AUDIO to R.drawable.icon_storage_audio,
            FileRepository.KIND_DOCUMENT to R.drawable.icon_storage_document,
            FileRepository.KIND_APK to R.drawable.icon_storage_apk,
            FileRepository.KIND_ARCHIVE to R.drawable.icon_storage_archive,
            FileRepository.KIND_OTHER to R.drawable.icon_storage_other
        )

        private val diffCallback = object : DiffUtil.ItemCallback<FileItem>() {
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                val old = (oldItem as? FileEntryItem)?.getEntry()
                val new = (newItem as? FileEntryItem)?.getEntry()
                return old == new && old?.size == new?.size && old?.date == new?.date
            }
        }
    }
}
