package androidx.activity.result;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import kotlin.jvm.functions.Function1;

/**
 * An adapter from QMUI's sheet item click to a Kotlin function of the item's position;
 * kind 16 (the gender sheet) closes the sheet first.
 */
public final class a_2 implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private final Function1<Object, ?> listener;
    private final int kind;

    @SuppressWarnings("unchecked")
    public a_2(Object listener, int kind) {
        this.listener = (Function1<Object, ?>) listener;
        this.kind = kind;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
        // Dismisses before the listener runs, for every kind, so the listener sees the sheet
        // already closed.
        dialog.dismiss();
        // position is boxed to Integer for the Kotlin function.
        listener.invoke(position);
    }
}
