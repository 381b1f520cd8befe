/*
 * Adapts a PagerGridLayoutManager to the dots indicator's Pager interface, reading the page count
 * and position from the manager and installing a single page listener on it.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/** The pages of a paged grid as the dots indicator sees them: one dot a page, the selected page's dot marked. */
class PagerGridIndicatorPager(
    private val layoutManager: PagerGridLayoutManager,
    private val indicator: BaseDotsIndicator,
) : BaseDotsIndicator.Pager {
    /**
     * Emptiness checks the items, not the pages.
     */
    override val isNotEmpty get() = layoutManager.itemCount > 0
    /**
     * Negative values read back as 0, so the indicator never gets a negative index or count.
     */
    override val currentItem get() = maxOf(layoutManager.h, 0)
    override val isEmpty get() = !isNotEmpty
    override val count get() = maxOf(layoutManager.g, 0)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (smoothScroll) layoutManager.s(item) else layoutManager.o(item)
    }

    override fun removeOnPageChangeListener() {
        layoutManager.t = null
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        layoutManager.t = object : PagerGridLayoutManager.PagerChangedListener {
            // A selected page is forwarded as a scroll with zero offset; a change in page count
            // redraws all dots.
            override fun onPageSelected(position: Int) = onPageChangeListenerHelper.onPageScrolled(position, 0f)
            override fun onPageCountChanged(count: Int) = indicator.refreshDots()
        }
    }
}
