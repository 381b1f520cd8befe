/*
 * The history counterpart of FavoritesFragment, using the same layout. BrowserHistoryViewModel's
 * items fill a BrowserHistoryAdapter, and its loadState drives selectable mode. selectedIds in the
 * view model holds the selection, and the adapter's checkedIds is a copy of it. Checkbox
 * callbacks, selectAll and deleteSelected edit selectedIds; deletion goes through
 * HistoryRepository, and then triggerFlow reloads the list.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.HistoryRepository
import com.mivovex.android.rocketbrowser.databinding.FragmentFavoritesBinding
import com.mivovex.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import entity.LinkInfo
import kotlinx.coroutines.launch
import listener.HistoryItemListener
import model.EditingState
import model.HistoryListItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The history tab of [FavoritesActivity]. */
class HistoryFragment : Fragment(), HistoryItemListener {
    lateinit var binding: FragmentFavoritesBinding
    lateinit var adapter: BrowserHistoryAdapter
    val viewModel: BrowserHistoryViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BrowserHistoryAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.items.collect { adapter.submitList(it as List<HistoryListItem>) } }
                launch {
                    viewModel.loadState.collect { state ->
                        adapter.selectable = state == EditingState
                        if (!adapter.selectable) viewModel.selectedIds.clear()
                        // The adapter's set is rebuilt from selectedIds on every state, so after
                        // leaving edit mode it is empty too.
                        adapter.checkedIds.clear()
                        adapter.checkedIds.addAll(viewModel.selectedIds)
                        // No payload, so each row is rebound in full, which also shows or hides
                        // its checkbox.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                }
            }
        }
    }

    override fun onItemChecked(item: LinkInfo, checked: Boolean) {
        // An entry without an id can't be selected, so its check is ignored.
        val id = item.id ?: return
        if (checked) viewModel.selectedIds.add(id) else viewModel.selectedIds.remove(id)
    }

    fun selectAll() {
        viewModel.selectedIds.addAll(viewModel.getHistoryIds())
        // checkedIds is a HashSet, so ids already in it are not added twice.
        adapter.checkedIds.addAll(viewModel.selectedIds)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /** Deletes the checked history rows from the database, then loads the list again. */
    fun deleteSelected() {
        // Snapshotted before launching, so boxes ticked while the delete runs survive the
        // removeAll.
        val ids = viewModel.selectedIds.toList()
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.lazyKoin.value as HistoryRepository).deleteHistory(ids)
            viewModel.selectedIds.removeAll(ids.toSet())
            // A fresh object never equals the previous value, so the history reloads after every
            // delete.
            viewModel.triggerFlow.value = Any()
        }
    }
}
