/*
 * Shows a list of files of one type, taken from the file type argument, and lets the user select
 * and edit them through the editable base activity. The base class drives it through callbacks.
 * initViews builds the toolbar and the RecyclerView, and selection and edit-mode changes are
 * passed on to the adapter. onEditActionsReady bumps the view model's refresh trigger, so the list
 * is loaded again. A click on an item either loads a visible item through FileListLoader or opens
 * it directly.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.explorer.FileListLoader
import app.explorer.FileTypeProvider
import app.explorer.LifecycleStartCollector
import com.mivovex.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import files.FileItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class SingleTypeFilesActivity : BaseExplorerEditableActivity<ActivityEditableRecyclerViewBinding>() {

    /**
     * 화면에 표시할 파일 목록 상태를 가진 [SingleTypeFileViewModel]입니다.
     */
    val viewModel: SingleTypeFileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access; LazyThreadSafetyMode.NONE skips locking, so it must only be
        // touched from the main thread.
        createViewModel<SingleTypeFileViewModel>(getFileTypeArg())
    }

    override fun createBinding(): ViewBinding = ActivityEditableRecyclerViewBinding.inflate(layoutInflater)

    /**
     * Assigned in initViews; the selection and edit-mode callbacks throw
     * UninitializedPropertyAccessException if they arrive before that.
     */
    lateinit var adapter: FileItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Runs in lifecycleScope, so collection is cancelled when the activity is destroyed.
            LifecycleStartCollector(this@SingleTypeFilesActivity).collect()
        }
    }

    override fun initViews() = with(binding as ActivityEditableRecyclerViewBinding) {
        val title = intent.getStringExtra("title")
        toolbar.setTitle(title)

        // 뒤로 가기 버튼 클릭 시 화면 종료
        toolbar.addLeftBackImageButton().setOnClickListener { finish() }

        adapter = FileItemAdapter(selectionListener, false)

        recyclerView.adapter = adapter

        // 리스트 여백 추가
        recyclerView.layoutManager = LinearLayoutManager(this@SingleTypeFilesActivity)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Views being removed can report NO_POSITION (-1), and such a view only gets the
                // bottom gap.
                val position: Int = parent.getChildAdapterPosition(view)

                // 첫 항목에 대한 상단 여백 추가
                if (position == 0) {
                    // Only the first row gets a top gap; with every row's 16 dp bottom gap, rows
                    // end up 16 dp apart, not 32.
                    outRect.top = dpToPx(16, this@SingleTypeFilesActivity)
                }

                // 모든 항목에 대한 하단 여백 추가
                outRect.bottom = dpToPx(16, this@SingleTypeFilesActivity)
            }

        })
    }

    override fun onEditActionsReady() {
        // 목록 새로고침
        viewModel.refreshTrigger.update { it + 1 }
    }

    override fun onSelectionChanged(selection: Set<FileItem>) {
        adapter.setCheckedIds(selection)
    }

    override fun onEditModeChanged(editMode: Boolean) {
        if (editMode) {
            adapter.enterEditMode()
        } else {
            adapter.exitEditMode()
        }
    }

    override fun onItemClicked(fileItem: FileItem) {
        // Busy items ignore clicks entirely.
        if (fileItem.isBusy) return

        if (fileItem.isVisible()) {
            lifecycleScope.launch {
                FileListLoader(this@SingleTypeFilesActivity, fileItem).load()
            }
        } else {
            fileItem.open(this, FileTypeProvider(this, 0))
        }
    }

    companion object
}
