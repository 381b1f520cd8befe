/*
 * Shows the favourites list from the shared FavoritesViewModel and keeps its checkboxes in line
 * with the view model's selectedIds. The loadState collector switches the adapter into or out of
 * selectable mode. Checkbox callbacks, selectAll and deleteSelected all edit selectedIds;
 * deleteSelected also removes the rows through BookmarkRepository and then sets triggerFlow so the
 * items load again.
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
import app.bookmark.BookmarkRepository
import callback.FavoritesAdapterCallback
import com.mivovex.android.rocketbrowser.databinding.FragmentFavoritesBinding
import com.mivovex.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import entity.Favorite
import kotlinx.coroutines.launch
import model.EditingState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The favourites tab of [FavoritesActivity]. */
class FavoritesFragment : Fragment(), FavoritesAdapterCallback {
    lateinit var binding: FragmentFavoritesBinding
    lateinit var adapter: FavoritesAdapter
    val viewModel: FavoritesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FavoritesAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The cast treats every list that items emits as a list of favourites.
                launch { viewModel.items.collect { adapter.submitList(it as List<Favorite>) } }
                launch {
                    viewModel.loadState.collect { state ->
                        adapter.selectable = state == EditingState
                        // Leaving edit mode drops every selection, so entering it again starts
                        // with nothing checked.
                        if (!adapter.selectable) viewModel.selectedIds.clear()
                        // Rebinds every row with payload 1 so each one picks up the new selectable
                        // flag; the checked ids are pushed afterwards.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
                        adapter.setCheckedIds(viewModel.selectedIds)
                    }
                }
            }
        }
    }

    override fun onItemChecked(item: Favorite, checked: Boolean) {
        if (checked) viewModel.selectedIds.add(item.id) else viewModel.selectedIds.remove(item.id)
    }

    fun selectAll() {
        // Adds every favourite id to what is already selected, then hands the result to the
        // adapter to redraw the checks.
        viewModel.selectedIds.addAll(viewModel.getFavoriteIds())
        adapter.setCheckedIds(viewModel.selectedIds)
    }

    /** Deletes the checked favourites from the database, then loads the list again. */
    fun deleteSelected() {
        // Copied before the coroutine starts, so a box ticked while the delete runs stays selected
        // afterwards.
        val ids = viewModel.selectedIds.toList()
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.lazyKoin.value as BookmarkRepository).deleteFavorites(ids)
            viewModel.selectedIds.removeAll(ids.toSet())
            // A new Any() each time never equals the previous value, so every delete triggers the
            // reload.
            viewModel.triggerFlow.value = Any()
        }
    }
}
