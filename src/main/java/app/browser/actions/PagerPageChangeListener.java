package app.browser.actions;

import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import app.pager.OnPageChangeListener;
import app.pager.PageScroller;

/**
 * Forwards page scroll updates to a scroller and updates the dots indicator when a page is
 * selected; type 0 targets a fragment, any other type targets a DotsIndicator, which may be null.
 */
public final class PagerPageChangeListener implements OnPageChangeListener {
    public final PageScroller pageScroller;
    public final int type;

    public final Object target;

    public PagerPageChangeListener(Object target, PageScroller pageScroller, int type) {
        this.type = type;

        this.target = target;
        this.pageScroller = pageScroller;
    }

    @Override
    public final void onPageScrolled(int p1) {
        int type = this.type;
        PageScroller adapter = this.pageScroller;
        switch (type) {
            case 0: {
                float progression = 0f;
                // Both types pass a zero offset, so only the page number sent in moves the
                // scroller.
                adapter.scrollTo(progression, p1);
                break;
            }
            default: {
                adapter.scrollTo(0f, p1);
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(int p1) {
        int type = this.type;
        boolean z = false;
        Object receiver = this.target;
        switch (type) {
            case 0: {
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
                com.bumptech.glide.e.Z(dotIndicator, z);
                FragmentBrowserBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    com.bumptech.glide.e.b0("binding");
                    throw null;
                }
                binding2.dotIndicator.c();
                break;
            }
            default: {
                DotsIndicator dotsIndicator = (DotsIndicator) receiver;
                // The indicator may be null, so each step checks for it before use.
                if (dotsIndicator != null) {
                    if (p1 > 1) {
                        z = true;
                    }
                    com.bumptech.glide.e.Z(dotsIndicator, z);
                }
                if (dotsIndicator != null) {
                    dotsIndicator.c();
                }
                break;
            }
        }
    }
}
