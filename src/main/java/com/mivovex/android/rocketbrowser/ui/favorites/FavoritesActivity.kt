/*
 * Two pages in a ViewPager2, favourites at position 0 and history at position 1, with tab titles
 * from a TabLayoutMediator. Each page's edit mode is the loadState of its activity-scoped view
 * model. The edit button toggles the current page's state, and showEditing derives the edit bar
 * and the button label from whichever page is current. Select-all and delete go to the current
 * page's fragment, found by the tag ViewPager2 gives it.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.csyzmkj.csbrowser.R
import com.google.android.material.tabs.TabLayoutMediator
import com.mivovex.android.rocketbrowser.databinding.ActivityFavoritesBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import kotlinx.coroutines.launch
import model.EditingState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Favourites and history in two tabs (opened from the browser menu); the title bar's edit button
 * switches the shown list into edit mode, where select-all and delete act on it.
 */
class FavoritesActivity : BaseActivity() {
    lateinit var binding: ActivityFavoritesBinding
    /**
     * Activity-scoped, so the fragments' activityViewModel() calls get these same instances, and
     * with them the same states and selections.
     */
    val favoritesViewModel: FavoritesViewModel by viewModel()
    val historyViewModel: BrowserHistoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Position 0 makes FavoritesFragment and any other position makes HistoryFragment; the
            // tab titles, the edit button and showEditing split on position the same way.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) FavoritesFragment() else HistoryFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.favorites_tab_favorites else R.string.favorites_tab_history)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Leaving a tab leaves its edit mode.
                val other = if (position == 0) historyViewModel.loadState else favoritesViewModel.loadState
                if (other.value == EditingState) {
                    if (position == 0) historyViewModel.toggleState() else favoritesViewModel.toggleState()
                }
                // Runs even when nothing was toggled, because the edit bar must follow the state
                // of the page that is now current.
                showEditing()
            }
        })
        // EXTRA_PAGE picks the opening page, 0 when the extra is absent; false skips the scroll
        // animation.
        binding.viewPager.setCurrentItem(intent.getIntExtra(EXTRA_PAGE, 0), false)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnEdit.setOnClickListener {
            if (binding.viewPager.currentItem == 0) favoritesViewModel.toggleState() else historyViewModel.toggleState()
        }
        binding.btnSelectAll.setOnClickListener {
            // A null result or any other fragment type matches no branch, so the tap does nothing.
            when (val page = currentPage()) {
                is FavoritesFragment -> page.selectAll()
                is HistoryFragment -> page.selectAll()
            }
        }
        binding.btnDelete.setOnClickListener {
            when (val page = currentPage()) {
                is FavoritesFragment -> page.deleteSelected()
                is HistoryFragment -> page.deleteSelected()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Both states are collected, not just the current one, so a toggle of either,
                // including the hidden page's on a page change, refreshes the bar;
                // repeatOnLifecycle stops collecting below STARTED and restarts on return.
                launch { favoritesViewModel.loadState.collect { showEditing() } }
                launch { historyViewModel.loadState.collect { showEditing() } }
            }
        }
    }

    /**
     * Relies on FragmentStateAdapter tagging each fragment "f" plus its item id, which by default
     * is its position; gives null before that page's fragment exists.
     */
    private fun currentPage(): Fragment? =
        supportFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)

    /**
     * E.g. history current and editing: the bar is shown and the button reads favorites_done,
     * whatever the favourites state is.
     */
    private fun showEditing() {
        val state = if (binding.viewPager.currentItem == 0) favoritesViewModel.loadState else historyViewModel.loadState
        val editing = state.value == EditingState
        binding.layoutEditBar.isVisible = editing
        binding.btnEdit.setText(if (editing) R.string.favorites_done else R.string.favorites_edit)
    }

    companion object {
        /** The page to open on: 0 favourites, 1 history. */
        const val EXTRA_PAGE = "page"
    }
}
