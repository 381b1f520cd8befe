/*
 * Adapts the BrowserFragment's PagerGridLayoutManager to the BaseDotsIndicator.Pager interface, so
 * a dots indicator can read and set pages of the grid. Every method reads the fragment's
 * pagerGridLayoutManager anew. When that field is null, the method calls b0 with the field name
 * and ends in throw null, so nothing here works before the field is set. Listener registration
 * writes the manager's field t, and removal writes null to it.
 */
package app.browser.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper;

public final class PagerGridAdapterBridge implements BaseDotsIndicator.Pager {
    public final BrowserFragment fragment;

    public PagerGridAdapterBridge(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void addOnPageChangeListener(OnPageChangeListenerHelper pageScroller) {
        BrowserFragment fragment = this.fragment;
        PagerGridLayoutManager pagerGridLayoutManager = fragment.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            com.bumptech.glide.e.b0("pagerGridLayoutManager");
            throw null;
        }
        // Only one listener is held: assigning t replaces any earlier one. Type 0 makes the new
        // listener treat the fragment as its target.
        pagerGridLayoutManager.t = new PagerPageChangeListener(fragment, pageScroller, 0);
    }

    @Override
    public final int getCount() {
        BrowserFragment fragment = this.fragment;
        PagerGridLayoutManager pagerGridLayoutManager = fragment.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            com.bumptech.glide.e.b0("pagerGridLayoutManager");
            throw null;
        }
        // A negative g is clamped: for example, -1 yields 0, so the count is never below zero.
        return Math.max(pagerGridLayoutManager.g, 0);
    }

    @Override
    public final int getCurrentItem() {
        BrowserFragment fragment = this.fragment;
        PagerGridLayoutManager pagerGridLayoutManager = fragment.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            com.bumptech.glide.e.b0("pagerGridLayoutManager");
            throw null;
        }
        // h is returned as it is, with no clamping.
        return pagerGridLayoutManager.h;
    }

    @Override
    public final void setCurrentItem(int i, boolean smoothScroll) {
        BrowserFragment fragment = this.fragment;
        PagerGridLayoutManager pagerGridLayoutManager = fragment.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            com.bumptech.glide.e.b0("pagerGridLayoutManager");
            throw null;
        }
        // smoothScroll is ignored; the index is passed to s unchanged.
        pagerGridLayoutManager.s(i);
    }

    @Override
    public final boolean isNotEmpty() {
        RecyclerView.LayoutManager pagerGridLayoutManager = this.fragment.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            com.bumptech.glide.e.b0("pagerGridLayoutManager");
            throw null;
        }
        // Emptiness comes from the layout manager's item count, not from getCount.
        return pagerGridLayoutManager.getItemCount() > 0;
    }

    @Override
    public final boolean isEmpty() {
        // Always the negation of isNotEmpty, so it goes through the same null check.
        return !isNotEmpty();
    }

    @Override
    public final void removeOnPageChangeListener() {
        BrowserFragment fragment = this.fragment;
        PagerGridLayoutManager pagerGridLayoutManager = fragment.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            com.bumptech.glide.e.b0("pagerGridLayoutManager");
            throw null;
        }
        // Clears t, dropping whichever listener was last set.
        pagerGridLayoutManager.t = null;
    }
}
