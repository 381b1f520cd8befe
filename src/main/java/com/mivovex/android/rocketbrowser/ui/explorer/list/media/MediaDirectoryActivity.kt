/*
 * Lists the folders holding images or videos. The media type and the view model both come lazily
 * from MediaDirectoryArgsProvider, and the media type picks the title. A coroutine started in
 * onCreate drives the loading, and mediaDirectoryCollect submits each list of folders to the
 * adapter. Each row shows its cover through loadPreview, so a video folder's cover is a frame of
 * the video. Row taps go to a MediaDirectoryClickHandler.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser.actions.ViewModelCreator
import app.ui.media.BucketEntry
import app.ui.media.MediaDirectoryArgsProvider
import app.ui.media.MediaDirectoryClickHandler
import app.ui.media.lifecycleCoroutine
import app.ui.media.loadCoroutine
import com.bumptech.glide.e
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.mivovex.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.loadPreview
import kotlinx.coroutines.launch

/**
 * The folders holding images (extra "mediaType" 2, the default) or videos (3): each with its newest
 * file as cover, its name and file count; a folder opens its files.
 */
class MediaDirectoryActivity : BaseActivity() {
    lateinit var binding: ActivityEditableRecyclerViewBinding
    /**
     * Both values are lazy without locking, so they must be read from one thread only. The view
     * model's arguments come from the same provider class as the media type.
     */
    private val mediaTypeValue = lazy(LazyThreadSafetyMode.NONE, MediaDirectoryArgsProvider(0, this))
    private val viewModelValue = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, MediaDirectoryArgsProvider(1, this), 11))
    /**
     * The adapter is created with the activity, before onCreate runs, and its click handler holds
     * this activity.
     */
    private val adapter = BucketAdapter(MediaDirectoryClickHandler(1, this))

    val mediaType: Int get() = mediaTypeValue.value as Int
    val viewModel: MediaDirectoryViewModel get() = viewModelValue.value as MediaDirectoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditableRecyclerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any media type other than 2 gets the video title.
        binding.toolbar.setTitle(getString(if (mediaType == 2) R.string.storage_type_image else R.string.storage_type_video))
        e.R(binding.toolbar.addLeftBackImageButton(), MediaDirectoryClickHandler(0, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch { lifecycleCoroutine() }
    }

    /** Runs while the screen is started: shows each list of folders the view model loads. */
    suspend fun mediaDirectoryLifecycleBlock() = loadCoroutine()

    /**
     * This is an unchecked cast: a list of other elements fails later, when an element is used as
     * a BucketEntry.
     */
    @Suppress("UNCHECKED_CAST")
    fun mediaDirectoryCollect(list: Any?) = adapter.submitList(list as List<BucketEntry>)

    /** A folder row: its newest file as cover, its name and "N项"; a tap goes to [onClick]. */
    class BucketAdapter(private val onClick: (Any?) -> Unit) : ListAdapter<BucketEntry, BucketAdapter.Holder>(diff) {
        class Holder(val binding: ItemExplorerFileBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemExplorerFileBinding.inflate(LayoutInflater.from(parent.context), parent))

        // The folder row reuses the file row layout, and its size field shows the count as "N项".
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bucket = getItem(position)
            holder.binding.cover.loadPreview(bucket.coverPath)
            holder.binding.title.text = bucket.bucketName
            holder.binding.textSize.text = "${bucket.count}项"
            holder.itemView.setOnClickListener { onClick(bucket) }
        }

        private companion object {
            val diff = object : DiffUtil.ItemCallback<BucketEntry>() {
                // Folders pair up by name, so two buckets with the same name count as one row. A
                // paired folder is redrawn when the two entries are not equal.
                override fun areItemsTheSame(oldItem: BucketEntry, newItem: BucketEntry) = oldItem.bucketName == newItem.bucketName
                override fun areContentsTheSame(oldItem: BucketEntry, newItem: BucketEntry) = oldItem == newItem
            }
        }
    }
}
