/*
 * Shows five shortcut-source pages in a ViewPager2 with a tab row above it; each position's
 * fragment and that position's tab title come from two separate lists, which must stay in the same
 * order.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.shortcut.ShortCutCloseHandler
import com.csyzmkj.csbrowser.R
import com.google.android.material.tabs.TabLayoutMediator
import com.mivovex.android.rocketbrowser.databinding.ActivityShortCutBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** Adds shortcuts to the home page, from the history, the favourites or the link categories (as a list, as tabs, as paged grids), one page each. */
class ShortCutActivity : BaseActivity() {
    lateinit var binding: ActivityShortCutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortCutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Must equal the five titles in the mediator's list; a larger count would index past
            // that list.
            override fun getItemCount() = 5
            // Each call builds a new fragment; position 4 falls to the else branch and gets
            // LinkShortCutNewFragment.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HistoryShortCutFragment()
                1 -> FavoritesShortCutFragment()
                2 -> LinkShortCutFragment()
                3 -> LinkShortCutAllFragment()
                else -> LinkShortCutNewFragment()
            }
        }
        // attach() links the tabs to the pages; titles are picked by position, so entry 3 labels
        // LinkShortCutAllFragment and entry 4 labels the new-links page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(listOf(R.string.short_cut_tab_history, R.string.short_cut_tab_favorites, R.string.short_cut_tab_links,
                R.string.short_cut_tab_categories, R.string.short_cut_tab_all_links)[position])
        }.attach()
        com.bumptech.glide.e.R(binding.btnClose, ShortCutCloseHandler(this))
    }
}
