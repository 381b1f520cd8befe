package androidx.profileinstaller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter;
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout;

/**
 * Tasks posted to run after a layout pass, told apart by kind; kind 1: once the history chips were laid out
 * with a new line limit, the toggle shows as selected while the list is open (more than two lines).
 * The (code, finish, invalid) form: a reward load that ended without its reward; code 200 (the house
 * reward's frequency cap) runs the finish callback, any other code the invalid callback with that code.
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

    public a_2(int code, Function0 onFinish, Function1 onInvalid) {
        // Reuses the four fields: onFinish in target, onInvalid in holder, code in count.
        this(onFinish, onInvalid, code, REWARD_END);
    }

    /**
     * -1 marks the reward form; every other kind runs as the layout task.
     */
    private static final int REWARD_END = -1;

    @Override
    public void run() {
        if (kind == REWARD_END) {
            // E.g. code 200 runs onFinish; code 500 runs onInvalid with 500.
            if (count == 200) {
                ((Function0) target).invoke();
            } else {
                ((Function1) holder).invoke(count);
            }
            return;
        }
        FlexBoxMaxLinesLayout layout = (FlexBoxMaxLinesLayout) target;
        SearchHistorySectionAdapter.SearchHistorySectionViewHolder section =
                (SearchHistorySectionAdapter.SearchHistorySectionViewHolder) holder;
        // E.g. a line limit of 5 with 8 visible chips and count 8 gives selected; a limit of 2
        // always gives unselected.
        section.binding.btnToggle.setSelected(layout.getMaxVisibleLines() != 2 && layout.getVisibleItemCount() <= count);
    }
}
