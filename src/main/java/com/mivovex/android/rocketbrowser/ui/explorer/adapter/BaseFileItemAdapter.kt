package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import coil.decode.VideoFrameDecoder
import coil.load
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.AdapterCallback
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerDirectoryBinding
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerImageBinding
import item.FileEntryItem
import item.FileItem
import java.io.File

/**
 * The explorer's file list: one row per file, check boxes in edit mode. Row taps, long presses and
 * check changes go to [adapterCallback].
 */
abstract class BaseFileItemAdapter(@JvmField val adapterCallback: AdapterCallback) :
    ListAdapter<FileItem, BaseFileItemAdapter.BaseFileItemViewHolder>(diffCallback) {

    /**
     * Edit mode and the checks live outside the list, so a diff never rebinds for them. Their
     * setters rebind every row.
     */
    private var editMode = false
    private var checkedIds: Set<files.FileItem> = emptySet()

    /** The row holder; [bind] shows [item] and wires its clicks. */
    abstract class BaseFileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: FileItem, editMode: Boolean, checked: Boolean, callback: AdapterCallback)

        /**
         * Shows [checkBox] in edit mode only, checked as [checked]; in edit mode a tap toggles it,
         * otherwise a tap opens [item] and a long press starts edit mode with it.
         */
        protected fun bindSelection(checkBox: CompoundButton, item: FileItem, editMode: Boolean, checked: Boolean, callback: AdapterCallback) {
            checkBox.visibility = if (editMode) View.VISIBLE else View.GONE
            // The listener is set after the state, so a recycled row reports no change of its own.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checked
            checkBox.setOnCheckedChangeListener { _, isChecked -> callback.onItemSelectionChanged(item, isChecked) }
            // Both branches set both listeners because holders are recycled across modes. In edit
            // mode a long press does nothing.
            if (editMode) {
                itemView.setOnClickListener { checkBox.toggle() }
                itemView.setOnLongClickListener(null)
            } else {
                itemView.setOnClickListener { callback.onItemClicked(item) }
                itemView.setOnLongClickListener { callback.onItemToggled(item); true }
            }
        }
    }

    /** The holder of the view type being made (a folder, image or video gets its own, others a file row). */
    private var creatingType = VIEW_TYPE_FILE

    /**
     * Builds a holder for creatingType, which the (parent, viewType) overload sets just before
     * calling here. Called on its own, this makes the type set last.
     */
    open fun onCreateViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (creatingType) {
            VIEW_TYPE_DIRECTORY -> ExplorerItemDirectoryViewHolder(ItemExplorerDirectoryBinding.inflate(inflater, parent))
            VIEW_TYPE_IMAGE -> ExplorerItemImageViewHolder(ItemExplorerImageBinding.inflate(inflater, parent))
            // A video uses the file-row layout but has its own holder.
            VIEW_TYPE_VIDEO -> ExplorerItemVideoViewHolder(ItemExplorerFileBinding.inflate(inflater, parent))
            else -> ExplorerItemFileViewHolder(ItemExplorerFileBinding.inflate(inflater, parent))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileItemViewHolder {
        creatingType = viewType
        return onCreateViewHolder(parent)
    }

    /** Folders, images and videos have their own holders; every other file is a file row. */
    override fun getItemViewType(position: Int): Int {
        // An item that is not a FileEntryItem, or has no entry path, shows as a file row.
        val path = (getItem(position) as? FileEntryItem)?.getEntry()?.path ?: return VIEW_TYPE_FILE
        val file = File(path)
        return when {
            // This test comes first, so kindOf only ever sees files that are not folders.
            file.isDirectory -> VIEW_TYPE_DIRECTORY
            FileRepository.kindOf(file) == FileRepository.KIND_IMAGE -> VIEW_TYPE_IMAGE
            FileRepository.kindOf(file) == FileRepository.KIND_VIDEO -> VIEW_TYPE_VIDEO
            else -> VIEW_TYPE_FILE
        }
    }

    override fun onBindViewHolder(holder: BaseFileItemViewHolder, position: Int) {
        val item = getItem(position)
        // The set holds no nulls, so a row without an entry is never checked.
        holder.bind(item, editMode, (item as? FileEntryItem)?.getEntry() in checkedIds, adapterCallback)
    }

    /** Shows [selection] checked. */
    fun setCheckedIds(selection: Set<files.FileItem>) {
        // The set is kept as given. Every row rebinds, since any row may have changed its check.
        checkedIds = selection
        notifyItemRangeChanged(0, itemCount)
    }

    fun enterEditMode() {
        editMode = true
        notifyItemRangeChanged(0, itemCount)
    }

    fun exitEditMode() {
        editMode = false
        // Leaving edit mode also clears the checks, so entering it again starts with nothing
        // checked.
        checkedIds = emptySet()
        notifyItemRangeChanged(0, itemCount)
    }

    companion object {
        /**
         * These four values must stay distinct: getItemViewType and the holder switch both rely on
         * them.
         */
        const val VIEW_TYPE_DIRECTORY = 10

        /** An image is one cell of a grid (the grids give this type one column). */
        const val VIEW_TYPE_IMAGE = 11
        const val VIEW_TYPE_VIDEO = 12
        const val VIEW_TYPE_FILE = 13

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
            // Items match by equality. The contents check below then compares entry, size and
            // date, so a file rewritten in place rebinds.
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                val old = (oldItem as? FileEntryItem)?.getEntry()
                val new = (newItem as? FileEntryItem)?.getEntry()
                // Two items without entries (both null) count as having the same contents.
                return old == new && old?.size == new?.size && old?.date == new?.date
            }
        }
    }
}

/** Shows the image at [path], or a frame of the video there; the file type's icon where neither can be read. */
fun ImageView.loadPreview(path: String) {
    // The kind is looked up once and used for both the decoder and the fallback icon.
    val kind = FileRepository.kindOf(File(path))
    load(File(path)) {
        // A video is shown as one decoded frame; an image loads directly.
        if (kind == FileRepository.KIND_VIDEO) decoderFactory(VideoFrameDecoder.Factory())
        // iconMap must hold every kind that kindOf returns, because getValue throws for a missing
        // one.
        error(BaseFileItemAdapter.iconMap.getValue(kind))
    }
}
