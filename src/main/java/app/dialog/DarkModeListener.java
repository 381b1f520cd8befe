package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mivovex.android.rocketbrowser.dialog.DarkModeBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/* Dark mode list clicks: the row's mode goes to the callback, then the sheet closes. */
public final class DarkModeListener implements OnItemClickListener {
    /**
     * The mode callback and the bottom sheet.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Click use: first is the mode callback and second is the bottom sheet.
        kotlin.jvm.functions.Function1 onDarkModeSelected = (kotlin.jvm.functions.Function1) this.first;
        QMUIBottomSheet sheet = (DarkModeBottomSheet) second;
        com.bumptech.glide.e.m(onDarkModeSelected, "$onDarkModeSelected");
        com.bumptech.glide.e.m(sheet, "this$0");
        com.bumptech.glide.e.m(view, "<anonymous parameter 1>");
        // first row maps to 0, second to 1, any other row to 2
        int mode = 1;
        // position 0 gives mode 0, 1 gives 1, and any other position, including negatives, gives
        // 2.
        int row = position + 1;
        if (row != 1) {
            if (row != 2) {
                mode = 2;
            }
        } else {
            mode = 0;
        }
        onDarkModeSelected.invoke(mode);
        // The callback runs before the sheet is dismissed, so it still sees the sheet open.
        sheet.dismiss();
    }

    public DarkModeListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
