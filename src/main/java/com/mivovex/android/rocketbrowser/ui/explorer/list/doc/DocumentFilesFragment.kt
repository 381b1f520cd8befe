/*
 * Lists documents of one FileRepository.DocumentType in a vertical list and turns item events into
 * edit-mode selection changes. The fragment is its own FileItemListener, so the adapter built in
 * onViewCreated reports toggles, clicks and selection changes back to the methods below. The list
 * view model belongs to this fragment, while EditModeViewModel is shared through the activity, so
 * selections made here are seen by the activity and its other fragments. Once the view is ready, a
 * coroutine in the view's lifecycle scope runs DocumentCollector.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import arguments.FragmentArgument
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.hncj.android.filemanager.repository.FileRepository
import item.FileEntryItem
import item.FileItem
import item.FileItemListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentFilesFragment : Fragment(), FileItemListener {

    private lateinit var binding: FragmentRecyclerViewBinding
    internal lateinit var adapter: FileItemAdapter


    internal val documentType: FileRepository.DocumentType by FragmentArgument

    /**
     * Scoped to this fragment, unlike the edit-mode model, so each fragment instance gets its own.
     */
    internal val viewModel: DocumentFilesViewModel by viewModel()

    internal val editModeViewModel: EditModeViewModel by activityViewModel()


    companion object {

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DocumentFilesActivity) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the root itself.
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this routes item events to onItemToggled, onItemClicked and
        // onItemSelectionChanged.
        this.adapter = FileItemAdapter(this, true)
        binding.recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // This is RecyclerView.NO_POSITION (-1) for a view being removed, and then
                    // only the bottom gap applies.
                    val position = parent.getChildAdapterPosition(view)
                    // Example with three items: 16 dp above the first and 16 dp below each one, so
                    // neighbouring items are 16 dp apart rather than 32.
                    if (position == 0) {
                        outRect.top = this@DocumentFilesFragment.dpToPx(16)
                    }
                    outRect.bottom = this@DocumentFilesFragment.dpToPx(16)
                }
            })
        }

        // Bound to the view lifecycle, so the coroutine stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            DocumentCollector()
        }

    }


    /**
     * Only adds the entry, so toggling the same item again does not remove it here.
     */
    override fun onItemToggled(item: FileItem) {
        if (item !is FileEntryItem) return
        editModeViewModel.addToSelection(item.getEntry())

    }

    /**
     * Non-entry items are ignored, and so are entries whose isProcessing flag is set. The rest go
     * through showConfirm with this fragment's context.
     */
    override fun onItemClicked(data: FileItem) {
        if (data !is FileEntryItem) return
        if (data.getEntry().isProcessing) return
        data.getEntry().showConfirm(requireContext()) {

        }
    }

    /**
     * Keeps EditModeViewModel in step with the adapter's checked state, for entry items only.
     */
    override fun onItemSelectionChanged(item: FileItem, selected: Boolean) {
        if (item !is FileEntryItem) return
        if (selected) {
            editModeViewModel.addToSelection(item.getEntry())
        } else {
            editModeViewModel.removeFromSelection(item.getEntry())
        }
    }
}
