/*
 * Reports slider movements to a Function1 as whole numbers and drops values outside the allowed
 * set. Both type codes behave the same.
 */
package app.dialog;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class SeekBarValueListener implements OnRangeChangedListener {
    public final int type;
    public final Function1 onValueChange;

    public SeekBarValueListener(Function1 callback1, int type) {
        this.type = type;
        this.onValueChange = callback1;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar view, float value, float rightValue, boolean isFromUser) {
        int currentType = this.type;
        Function1 callback1 = this.onValueChange;
        switch (currentType) {
            case 0:
                // The cast truncates toward zero, so a thumb at 119.9 is tested as 119. rightValue
                // and isFromUser are ignored.
                int intValue = (int) value;
                // only values from 80 to 160 in steps of 20 are reported
                if (CollectionsKt.contains(com.bumptech.glide.c_2.H(new IntRange(80, 160), 20), intValue)) {
                    // Filtered values are dropped silently, so the callback sees only values in
                    // the set and may miss some moves.
                    callback1.invoke(Integer.valueOf(intValue));
                }
                break;
            // This branch applies the same filter as type 0; only the instance differs.
            default:
                int intValue2 = (int) value;
                if (CollectionsKt.contains(com.bumptech.glide.c_2.H(new IntRange(80, 160), 20), intValue2)) {
                    callback1.invoke(Integer.valueOf(intValue2));
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
