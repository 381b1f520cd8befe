/*
 * Builds the file explorer's home from two view models. A statistics flow fills the category list
 * and the storage usage line, and a recent-files flow fills a second list. Both flows are
 * collected only while the screen is started. A category tap chooses a screen and its extras by
 * the category's type id, reaching the list screens by class name. This screen is the recent
 * list's callback, and only a tap that opens a file does anything.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.actions.ViewModelCreator
import callbacks.AdapterCallback
import com.bumptech.glide.c_2
import com.bumptech.glide.f
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.ActivityExplorerMainBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import item.FileEntryItem
import item.FileItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.StorageCategory
import model.StorageStatistics

/**
 * The file explorer's home: the storage's used and total space, the file count of each category
 * (a category opens its list), and the recently changed files (a tap opens the file).
 */
class ExplorerMainActivity : BaseActivity(), AdapterCallback {
    lateinit var binding: ActivityExplorerMainBinding
    /**
     * Both view models are made by ViewModelCreator on first use and cast to their types where
     * collected. They are lazy without locking, so they must be read from one thread only.
     */
    private val statisticsViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, null, 8)) 
    private val recentFileViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, null, 7))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExplorerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle(getString(R.string.explorer_title))
        binding.titleBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The adapter hands its item back untyped. The cast to StorageCategory throws if anything
        // else arrives.
        val statisticsAdapter = StorageStatisticsItemAdapter { category: Any? -> openCategory(category as StorageCategory) }
        binding.recyclerStatistics.layoutManager = LinearLayoutManager(this)
        binding.recyclerStatistics.adapter = statisticsAdapter
        // Passing this screen as the callback routes recent-file taps to onItemClicked.
        val recentAdapter = FileItemAdapter(this, false)
        binding.recyclerRecent.layoutManager = LinearLayoutManager(this)
        binding.recyclerRecent.adapter = recentAdapter
        lifecycleScope.launch {
            // Under STARTED both collectors stop when the screen stops and restart with the latest
            // values when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    @Suppress("UNCHECKED_CAST")
                    ((statisticsViewModel as FileStatisticsViewModel).statistics as StateFlow<StorageStatistics>).collect {
                        // Each statistics value replaces the category list and the usage text
                        // together, so the two always match.
                        statisticsAdapter.submitList(it.categories)
                        binding.textStorageUsage.text = getString(R.string.explorer_storage_usage, f.L(it.used), f.L(it.total))
                    }
                }
                launch {
                    (recentFileViewModel as RecentFileViewModel).sharedRecentFiles.collect { recentAdapter.submitList(it) }
                }
            }
        }
    }

    /** Opens the list of [category]: media folders, one file type or the unused files, documents, a folder's files, or the folder browser. */
    fun openCategory(category: StorageCategory) {
        // The category type is a resource id. Any type not listed returns before startActivity, so
        // such a tap opens nothing.
        val intent = when (category.type) {
            // Images and videos open the media folder list with a mediaType of 2 or 3.
            R.id.storage_type_image -> screen(MEDIA_DIRECTORIES).putExtra("mediaType", 2)
            R.id.storage_type_video -> screen(MEDIA_DIRECTORIES).putExtra("mediaType", 3)
            // These five types open the single-type list with the category's title and the file
            // kind to show.
            R.id.storage_type_audio -> singleType(category, FileRepository.KIND_AUDIO)
            R.id.storage_type_apk -> singleType(category, FileRepository.KIND_APK)
            R.id.storage_type_archive -> singleType(category, FileRepository.KIND_ARCHIVE)
            R.id.storage_type_other -> singleType(category, FileRepository.KIND_OTHER)
            R.id.storage_type_unused -> singleType(category, FileRepository.KIND_UNUSED)
            R.id.storage_type_document -> Intent(this, DocumentFilesActivity::class.java)
                .putExtra("title", getString(category.title))
            // Downloads open the application-files screen with Dirs holding one folder name,
            // "Download".
            R.id.storage_type_download -> screen(APPLICATION_FILES).putExtra("title", getString(category.title))
                .putExtra("Dirs", arrayOf("Download"))
            // The whole storage opens the folder browser with no extras.
            R.id.storage_type_external -> Intent(this, StorageExplorerActivity::class.java)
            else -> return
        }
        startActivity(intent)
    }

    /**
     * Builds an intent from a class name alone. A wrong name fails only at startActivity, which
     * throws ActivityNotFoundException.
     */
    private fun screen(name: String) = Intent().setClassName(this, name)

    private fun singleType(category: StorageCategory, kind: Int) =
        screen(SINGLE_TYPE_FILES).putExtra("title", getString(category.title)).putExtra("fileType", kind)

    override fun onItemClicked(data: FileItem) {
        // Only entry items can be opened; any other item is ignored.
        if (data is FileEntryItem) data.getEntry().open(this) { c_2.O(this, "无法打开该文件类型") }
    }

    /** The home's recent files have no edit mode. */
    override fun onItemToggled(item: FileItem) {
    }

    /**
     * Selection changes are ignored here as well.
     */
    override fun onItemSelectionChanged(item: FileItem, selected: Boolean) {
    }

    companion object {
        /**
         * The list screens' class names, all built on one package prefix.
         */
        private const val LIST = "com.mivovex.android.rocketbrowser.ui.explorer"
        const val MEDIA_DIRECTORIES = "$LIST.list.media.MediaDirectoryActivity"
        const val SINGLE_TYPE_FILES = "$LIST.list.single.SingleTypeFilesActivity"
        const val APPLICATION_FILES = "$LIST.list.app.ApplicationFilesActivity"
    }
}
