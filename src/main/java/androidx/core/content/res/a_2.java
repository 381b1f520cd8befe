package androidx.core.content.res;

import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity;

/**
 * Runnables, told apart by kind: 1 turns the image preview's pager to page {@code index}
 * at once (posted, so that it runs once the pages are there).
 */
public final class a_2 implements Runnable {
    private final Object owner;
    private final int index;
    private final int kind;

    public a_2(Object owner, int index, int kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        // false skips the smooth scroll, so the preview opens straight on the page; other kinds do
        // nothing.
        if (kind == 1) {
            ((ImagePreviewActivity) owner).binding.viewPager.setCurrentItem(index, false);
        }
    }
}
