/*
 * Shows one tab of an app-files screen as a four-column grid. The host ApplicationFilesActivity
 * supplies the item callback in onAttach, and onViewCreated hands it to a FileItemAdapter whose
 * view types decide how wide each cell is. Both view models are scoped to the activity, so every
 * tab in the pager shares the same instances, including the edit-mode selection. Once the view is
 * built, a coroutine bound to the view's lifecycle creates a LifecycleCollector for this fragment.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.explorer.files.LifecycleCollector
import arguments.FragmentArgument
import callbacks.AdapterCallback as FileItemCallback
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApplicationFilesFragment : Fragment() {

    private lateinit var binding: FragmentRecyclerViewBinding
    internal lateinit var adapter: FileItemAdapter
    /**
     * Assigned only when the host is ApplicationFilesActivity. onViewCreated reads it, so the
     * fragment depends on that host being attached first.
     */
    private lateinit var fileItemAdapterCallback: FileItemCallback
    /** The tab's argument ("type", 0..5: 全部/图片/视频/音频/文档/其他), which the pager sets. */
    @JvmField val positionArgument = FragmentArgument
    internal val type: Int by positionArgument


    internal val viewModel: ApplicationFilesViewModel by activityViewModel()

    internal val editModeViewModel: EditModeViewModel by activityViewModel()


    companion object {
        /** The delegated properties, as the pager names them: [type]. */
        @JvmField val delegatedProperties = arrayOf<kotlin.reflect.KProperty<*>>(ApplicationFilesFragment::type)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ApplicationFilesActivity) {
            this.fileItemAdapterCallback = context.fileItemCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created for every view, because onViewCreated runs again whenever the
        // view is recreated.
        this.adapter = FileItemAdapter(fileItemAdapterCallback, true)
        binding.recyclerView.adapter = adapter
        // Example with 4 spans: four type-11 items fill one row, and the next item of another type
        // takes a whole row. After two type-11 cells, a full-width item does not fit, so it wraps
        // to a new row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter.getItemViewType(position)
                    // items of view type 11 take a single column, all others span the full row
                    return if (viewType == 11) 1 else 4
                }
            }.apply {
                // These caches speed up span lookups while scrolling. They are only correct while
                // the adapter reports its data changes, which lets the manager discard stale
                // spans.
                isSpanIndexCacheEnabled = true
                isSpanGroupIndexCacheEnabled = true
            }
        }
        binding.recyclerView.apply {

            layoutManager = gridLayoutManager
            addItemDecoration(FileItemDecoration(requireContext(), adapter))
        }

        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed
        // rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollector(this@ApplicationFilesFragment)
        }

    }
}
