package androidx.profileinstaller;

import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter;
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout;

/**
 * Tasks posted to run after a layout pass, merged into one class; kind 1: once the history chips were laid out
 * with a new line limit, the toggle shows as selected while the list is open (more than two lines).
 */
public final class a_2 implements Runnable {
    private final Object target;
    private final Object holder;
    private final int count;
    private final int kind;

    public a_2(Object target, Object holder, int count, int kind) {
        this.target = target;
        this.holder = holder;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        FlexBoxMaxLinesLayout layout = (FlexBoxMaxLinesLayout) target;
        SearchHistorySectionAdapter.SearchHistorySectionViewHolder section =
                (SearchHistorySectionAdapter.SearchHistorySectionViewHolder) holder;
        section.binding.btnToggle.setSelected(layout.getMaxVisibleLines() != 2 && layout.getVisibleItemCount() <= count);
    }
}
