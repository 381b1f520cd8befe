package app.dialog;

import callbacks.Callback1;
import collections.CollectionHelpers;
import ranges.IntSpan;

/**
 * Forwards seek bar values to the callback, but only for allowed step values.
 */
public final class SeekBarValueListener implements com.jaygoo.widget.a_2 {
    public final int type;
    public final Callback1 onValueChange;

    public SeekBarValueListener(Callback1 callback1, int type) {
        this.type = type;
        this.onValueChange = callback1;
    }

    public final void a(float value) {
        int currentType = this.type;
        Callback1 callback1 = this.onValueChange;
        switch (currentType) {
            case 0:
                // The float is truncated toward zero, so 99.9 becomes 99 and is dropped, while
                // exactly 100.0 passes.
                int intValue = (int) value;
                // only values from 80 to 160 in steps of 20 are reported
                if (CollectionHelpers.contains(com.bumptech.glide.c_2.H(new IntSpan(80, 160), 20), intValue)) {
                    callback1.invoke(Integer.valueOf(intValue));
                }
                break;
            default:
                int intValue2 = (int) value;
                if (CollectionHelpers.contains(com.bumptech.glide.c_2.H(new IntSpan(80, 160), 20), intValue2)) {
                    callback1.invoke(Integer.valueOf(intValue2));
                }
                break;
        }
    }
}
