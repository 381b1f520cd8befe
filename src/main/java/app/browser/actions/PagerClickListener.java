/*
 * Click listener whose type chooses the action. Types 0 and 1 cast the container to ViewPager2 and
 * jump, without animation, to the page after index; for example, index 2 goes to page 3. Any other
 * type treats the container as a DotsIndicator and moves its pager to index with smooth scrolling,
 * but only when the dots are clickable.
 */
package app.browser.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class PagerClickListener implements View.OnClickListener {
    public final ViewGroup container;
    public final int index;
    public final int type;

    /**
     * The container must match the type, or the cast in onClick throws ClassCastException.
     */
    public PagerClickListener(ViewGroup container, int index, int type) {
        this.type = type;

        this.container = container;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int index = this.index;
        ViewGroup container = this.container;
        switch (type) {
            case 0: {
                ViewPager2 pager = (ViewPager2) container;
                pager.setCurrentItem(index + 1, false);
                break;
            }
            case 1: {
                ViewPager2 pager = (ViewPager2) container;
                pager.setCurrentItem(index + 1, false);
                break;
            }
            default: {
                DotsIndicator dotsIndicator = (DotsIndicator) container;
                com.bumptech.glide.e.m(dotsIndicator, "this$0");
                // a click on a dot jumps to its page when that page exists
                if (dotsIndicator.getDotsClickable()) {
                    BaseDotsIndicator.Pager pager = dotsIndicator.getPager();
                    // A missing pager counts as zero pages, so no index passes; with 4 pages,
                    // index 3 is accepted and index 4 is ignored.
                    if (index < (pager != null ? pager.getCount() : 0)) {
                        BaseDotsIndicator.Pager pager1 = dotsIndicator.getPager();
                        com.bumptech.glide.e.j(pager1);
                        pager1.setCurrentItem(index, true);
                    }
                }
                break;
            }
        }
    }
}
