/*
 * Browses shared storage folder by folder. The view model's paths list is the stack of folders
 * entered: its last entry is the folder on show, and an empty list means the storage root. Folder
 * taps go to addSelectedPath, and back and the root crumb change paths directly; each new paths
 * value redraws the breadcrumb. While the screen is started, three helper collectors run beside
 * the breadcrumb collector. A long press turns on editStateFlow, and the check state is kept both
 * in the adapter and in the edit-mode view model. A chooseMode above zero blocks edit mode, stops
 * files from opening and shows the choose button.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.browser.actions.ViewModelCreator
import app.dialog.BatchActionFunction
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import explorer.tasks.ExplorerActionLambda
import explorer.tasks.ExplorerCheckFlowCollector
import explorer.tasks.ExplorerEditFlowCollector
import explorer.tasks.ExplorerFileFlowCollector
import explorer.tasks.StoragePermissionChecker
import files.FileItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import storage.StorageItem
import tasks.AdapterCallback
import java.io.File

/**
 * The folder browser: the folders and files of the shared storage, a breadcrumb back up, and the
 * explorer's edit mode. Started with "ChooseMode" (1 copy, 2 move) it picks a target folder: its
 * button answers the folder on show as "path", with the same "ChooseMode".
 */
class StorageExplorerActivity : BaseExplorerEditableActivity<ActivityStorageExplorerBinding>(), AdapterCallback {
    /**
     * Holds paths and editStateFlow, which this screen both reads and writes. Lazy without
     * locking, so it must be read from one thread only.
     */
    val explorerViewModel: StorageExplorerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelCreator(this, null, 5).invoke() as StorageExplorerViewModel
    }
    /**
     * Above zero, this screen picks a target folder; at zero or below, it browses and edits.
     */
    private val chooseMode by lazy(LazyThreadSafetyMode.NONE) { ExplorerActionLambda(this, 0).invoke() as Int }
    private val permissionChecker = StoragePermissionChecker()
    lateinit var adapter: StorageExplorerAdapter

    val screen: ActivityStorageExplorerBinding get() = binding as ActivityStorageExplorerBinding

    fun explorerViewModel(): StorageExplorerViewModel = explorerViewModel

    fun permissionChecker(): StoragePermissionChecker = permissionChecker

    /** The folder on show. */
    val currentDir: File
        /**
         * With paths ["/sdcard/DCIM", "/sdcard/DCIM/Camera"] this is the Camera folder. An empty
         * list falls back to the external storage root.
         */
        @Suppress("UNCHECKED_CAST")
        get() = (explorerViewModel.paths.value as List<String>).lastOrNull()?.let(::File) ?: Environment.getExternalStorageDirectory()

    override fun createBinding(): ViewBinding = ActivityStorageExplorerBinding.inflate(layoutInflater)

    override fun initViews() {
        // The title and the choose button's visibility both follow chooseMode.
        val choosing = chooseMode > 0
        screen.titleBar.setTitle(getString(if (choosing) R.string.explorer_choose_title else R.string.storage_type_external))
        screen.titleBar.addLeftBackImageButton().setOnClickListener { goBack() }
        // System back and the title bar's back button share goBack, so both clear a selection
        // before leaving a folder.
        onBackPressedDispatcher.addCallback(this) { goBack() }
        adapter = StorageExplorerAdapter(this)
        screen.recyclerView.layoutManager = LinearLayoutManager(this)
        screen.recyclerView.adapter = adapter
        screen.btnChoose.visibility = if (choosing) View.VISIBLE else View.GONE
        screen.btnChoose.setOnClickListener {
            // Echoes chooseMode with the path, so the caller knows which kind of choice it asked
            // for.
            setResult(RESULT_OK, Intent().putExtra("path", currentDir.path).putExtra("ChooseMode", chooseMode))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // repeatOnLifecycle cancels all four collectors when the screen stops and relaunches them
        // when it starts again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ExplorerFileFlowCollector(this@StorageExplorerActivity).invoke(this) }
                launch { ExplorerEditFlowCollector(this@StorageExplorerActivity).invoke(this) }
                launch { ExplorerCheckFlowCollector(this@StorageExplorerActivity).invoke(this) }
                // paths is a StateFlow, so on each start it replays the current list and the
                // crumbs are drawn at once.
                launch {
                    @Suppress("UNCHECKED_CAST")
                    (explorerViewModel.paths as StateFlow<List<String>>).collect(::showBreadcrumb)
                }
            }
        }
        ExplorerActionLambda(this, 6).invoke()
    }

    /** The storage root, then one crumb per folder entered; a crumb goes back up to its folder. */
    private fun showBreadcrumb(paths: List<String>) {
        val crumbs = screen.layoutBreadcrumb
        // The crumbs are rebuilt from scratch on every paths change, so old crumbs never pile up.
        crumbs.removeAllViews()
        fun crumb(text: String, last: Boolean, onClick: () -> Unit) = crumbs.addView(TextView(this).apply {
            // Every crumb but the last carries a " > " separator. The last is dark grey and the
            // rest are blue.
            this.text = if (last) text else "$text  >  "
            setTextColor(if (last) Color.parseColor("#FF333333") else Color.parseColor("#FF1E88E5"))
            setOnClickListener { onClick() }
        })
        // The root crumb empties the stack, and it is the last crumb only when the stack is
        // already empty.
        crumb(getString(R.string.storage_type_external), paths.isEmpty()) { explorerViewModel.paths.value = emptyList<String>() }
        val goUp = BatchActionFunction(this, 1)
        // For paths [/a, /a/b] the crumbs read root > a > b, and a tap on "a" calls goUp with "a"
        // and index 0.
        paths.forEachIndexed { index, path ->
            val name = File(path).name
            crumb(name, index == paths.lastIndex) { goUp(name, index) }
        }
    }

    /** Leaves the selection, else goes up one folder, else closes. */
    private fun goBack() {
        @Suppress("UNCHECKED_CAST")
        val paths = explorerViewModel.paths.value as List<String>
        // The order matters: an open selection is cleared first, even inside a folder. Otherwise
        // [/a, /a/b] drops to [/a], and an empty stack closes the screen. editStateFlow is
        // compared with true, so null counts as off.
        when {
            explorerViewModel.editStateFlow.value == true -> getEditModeViewModel().clearSelection()
            paths.isNotEmpty() -> explorerViewModel.paths.value = paths.dropLast(1)
            else -> finish()
        }
    }

    override fun onItemClick(item: StorageItem) {
        // Folders are entered even while choosing. A file opens only when chooseMode is zero or
        // below, so a file tap while choosing does nothing.
        if (item.isDirectory) {
            explorerViewModel.addSelectedPath(item.path)
        } else if (chooseMode <= 0) {
            FileRepository.toItem(File(item.path)).open(this) { ExplorerActionLambda(this, 3).invoke() }
        }
    }

    override fun onItemLongClick(item: StorageItem) {
        // There is no selection while choosing. Otherwise the pressed item is checked first, then
        // every row is asked to rebind with payload 1.
        if (chooseMode > 0) return
        explorerViewModel.editStateFlow.value = true
        onItemChecked(item, true)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
    }

    override fun onItemChecked(item: StorageItem, checked: Boolean) {
        val entry = FileRepository.toItem(File(item.path))
        // Each check or uncheck updates both the adapter's selectedItems and the edit-mode view
        // model, so the two stay in step.
        if (checked) {
            adapter.selectedItems.add(item)
            getEditModeViewModel().addToSelection(entry)
        } else {
            adapter.selectedItems.remove(item)
            getEditModeViewModel().removeFromSelection(entry)
        }
    }

    override fun onEditModeChanged(editMode: Boolean) {
        // Only leaving edit mode is copied into editStateFlow; entering it is set by the long
        // press.
        if (!editMode) explorerViewModel.editStateFlow.value = false
    }

    override fun onEditActionsReady() {
        // Reads the folder on show again after an edit action.
        explorerViewModel.reload()
    }

    override fun onItemClicked(explorerItem: FileItem) {
        explorerItem.open(this) { ExplorerActionLambda(this, 3).invoke() }
    }
}
