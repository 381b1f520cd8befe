package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser.actions.ViewModelCreator
import app.ui.media.MediaFileArgsProvider
import app.ui.media.lifecycleCoroutine
import app.ui.media.loadCoroutine
import app.ui.media.loadList
import com.bumptech.glide.e
import com.mivovex.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerImageBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.loadPreview
import files.FileItem
import kotlinx.coroutines.launch

/**
 * The images (extra "mediaType" 2, the default) or videos of one folder (extra "dir"), newest first,
 * in a grid; a tap opens an image in the preview, a video with an app that plays it, or toasts that none can.
 */
class MediaFileActivity : BaseActivity() {
    lateinit var binding: ActivityEditableRecyclerViewBinding
    private val viewModelValue = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, MediaFileArgsProvider(1, this), 12))
    private val adapter = MediaFileAdapter(::onFileClicked)

    val viewModel: MediaFileViewModel get() = viewModelValue.value as MediaFileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditableRecyclerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(intent.getStringExtra("dir"))
        binding.toolbar.addLeftBackImageButton().setOnClickListener { finish() }
        // Four cells per grid row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch { lifecycleCoroutine() }
    }

    /** Runs while the screen is started: shows each list the view model loads. */
    suspend fun mediaFileLifecycleBlock() = loadCoroutine()

    @Suppress("UNCHECKED_CAST")
    fun mediaFileUiCollect(state: List<Any>) = adapter.submitList(state as List<FileItem>)

    /** An image opens in the preview over the folder's files, a video with its app. */
    private fun onFileClicked(item: FileItem) {
        // isVisible picks the branch. The loadList path runs in lifecycleScope and is cancelled if
        // the screen is destroyed.
        if (item.isVisible) lifecycleScope.launch { loadList(item) } else item.open(this, MediaFileArgsProvider(0, this))
    }

    /** A cell per file: the picture or a frame of the video; a tap goes to [onClick] through [ViewClickHandler]. */
    class MediaFileAdapter(private val onClick: (FileItem) -> Unit) : ListAdapter<FileItem, MediaFileAdapter.Holder>(diff) {
        class Holder(val binding: ItemExplorerImageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemExplorerImageBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            holder.binding.cover.loadPreview(item.path)
            /**
             * A new handler on each bind, so a recycled cell's tap carries this row's item.
             */
            e.R(holder.itemView, ViewClickHandler(item, onClick))
        }

        private companion object {
            val diff = object : DiffUtil.ItemCallback<FileItem>() {
                // A row is the same file only when the FileItems are equal.
                override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
                // The same file with a new date or size is redrawn, so its preview loads again.
                override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.date == newItem.date && oldItem.size == newItem.size
            }
        }
    }

    companion object {
        /** Opens the [mediaType] files (2 images, 3 videos) of the folder [dir]. */
        @JvmStatic
        fun start(context: Context, mediaType: Int, dir: String) {
            // The screen reads both extras back, and "dir" is also its title.
            context.startActivity(Intent(context, MediaFileActivity::class.java).putExtra("mediaType", mediaType).putExtra("dir", dir))
        }
    }
}
