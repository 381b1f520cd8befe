/*
 * Turns a tap on a bottom list sheet row into a callback that receives the list element at the
 * tapped position, then dismisses the sheet. Both type codes do the same work and differ only in
 * the label passed to e.m.
 */
package app.dialog;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final int type;
    public final Function1 onItemClick;
    public final List items;

    public ItemClickListener(Function1 callback1, List list, int type) {
        this.type = type;
        this.onItemClick = callback1;
        this.items = list;
    }

    @Override
    public final void onClick(QMUIBottomSheet sheet, View view, int position, String tag) {
        int currentType = this.type;
        List list = this.items;
        Function1 callback1 = this.onItemClick;
        switch (currentType) {
            case 0:
                com.bumptech.glide.e.m(callback1, "$onItemClick");
                com.bumptech.glide.e.m(list, "$items");
                // getOrNull yields null instead of throwing when the position is outside the list,
                // e.g. position 5 in a 3-element list, so the callback must accept null.
                callback1.invoke(CollectionsKt.getOrNull(list, position));
                // Dismissal comes after the callback, so the callback runs while the sheet is
                // still showing.
                sheet.dismiss();
                return;
            default:
                com.bumptech.glide.e.m(callback1, "$onItemClick");
                com.bumptech.glide.e.m(list, "$searchEngines");
                callback1.invoke(CollectionsKt.getOrNull(list, position));
                sheet.dismiss();
                return;
        }
    }
}
