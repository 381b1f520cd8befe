/*
 * Forwards paging events from a PagerGridLayoutManager to a dots-indicator helper and keeps the
 * indicator's visibility in step with the page count. onPageSelected reports the page to the
 * helper with a zero offset for every type. onPageCountChanged uses type to decide what target is:
 * for type 0 it is a BrowserFragment whose binding holds the indicator, and for any other type it
 * is the DotsIndicator itself, which may be null. In both cases the visibility flag is true only
 * above one page, and refreshDots is called afterwards.
 */
package app.browser.actions;

import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper;

public final class PagerPageChangeListener implements PagerGridLayoutManager.PagerChangedListener {
    public final OnPageChangeListenerHelper pageScroller;
    public final int type;

    /**
     * Typed Object because its kind depends on type; the cast happens in onPageCountChanged.
     */
    public final Object target;

    public PagerPageChangeListener(Object target, OnPageChangeListenerHelper pageScroller, int type) {
        this.type = type;

        this.target = target;
        this.pageScroller = pageScroller;
    }

    @Override
    public final void onPageSelected(int p1) {
        int type = this.type;
        OnPageChangeListenerHelper adapter = this.pageScroller;
        switch (type) {
            case 0: {
                // An offset of 0 places the helper exactly on page p1 with no partial scroll; the
                // default branch does the same.
                float progression = 0f;
                adapter.onPageScrolled(p1, progression);
                break;
            }
            default: {
                adapter.onPageScrolled(p1, 0f);
                break;
            }
        }
    }

    @Override
    public final void onPageCountChanged(int p1) {
        int type = this.type;
        boolean z = false;
        Object receiver = this.target;
        switch (type) {
            case 0: {
                // A type 0 listener must be built with a BrowserFragment, or this cast throws
                // ClassCastException.
                BrowserFragment fragment = (BrowserFragment) receiver;
                FragmentBrowserBinding binding = fragment.binding;
                if (binding == null) {
                    com.bumptech.glide.e.b0("binding");
                    throw null;
                }
                DotsIndicator dotIndicator = binding.dotIndicator;
                com.bumptech.glide.e.l(dotIndicator, "dotIndicator");
                // the indicator is only shown when there is more than one page
                if (p1 > 1) {
                    z = true;
                }
                // e.Z receives the indicator and the flag: with p1 = 1 the flag stays false, and
                // with p1 = 3 it is true.
                com.bumptech.glide.e.Z(dotIndicator, z);
                FragmentBrowserBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    com.bumptech.glide.e.b0("binding");
                    throw null;
                }
                // The binding is checked again before refreshDots, through the same b0 and throw
                // null path as above.
                binding2.dotIndicator.refreshDots();
                break;
            }
            default: {
                DotsIndicator dotsIndicator = (DotsIndicator) receiver;
                // A null target skips both the visibility update and the refresh without error.
                if (dotsIndicator != null) {
                    if (p1 > 1) {
                        z = true;
                    }
                    com.bumptech.glide.e.Z(dotsIndicator, z);
                }
                if (dotsIndicator != null) {
                    dotsIndicator.refreshDots();
                }
                break;
            }
        }
    }
}
