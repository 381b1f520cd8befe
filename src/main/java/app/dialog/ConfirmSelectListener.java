/*
 * Handles a tap on a bottom list sheet row by recording the tapped position on a confirm layout
 * and moving the sheet's check mark to that row. Both type codes run the same steps, so the type
 * only tells instances apart.
 */
package app.dialog;

import android.view.View;

import app.ui.sheet.BottomSheetAdapterKt;
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListAdapter;

public final class ConfirmSelectListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final int type;
    public final LayoutBottomSheetConfirmBinding confirmBinding;

    public ConfirmSelectListener(LayoutBottomSheetConfirmBinding confirmBinding, int type) {
        this.type = type;
        this.confirmBinding = confirmBinding;
    }

    @Override
    public final void onClick(QMUIBottomSheet sheet, View view, int position, String tag) {
        int currentType = this.type;
        LayoutBottomSheetConfirmBinding binding = this.confirmBinding;
        switch (currentType) {
            case 0:
                com.bumptech.glide.e.m(binding, "$confirmBinding");
                // The position is stored as an Integer tag on the confirm binding's root view, so
                // later reads of that tag get the last tapped row, e.g. 2 after tapping the third
                // row.
                binding.rootView.setTag(Integer.valueOf(position));
                com.bumptech.glide.e.j(sheet);
                // If the sheet has no list adapter, only the tag is updated and the check mark
                // stays where it was.
                QMUIBottomSheetListAdapter listAdapter = BottomSheetAdapterKt.getListAdapter(sheet);
                if (listAdapter != null) {
                    listAdapter.setCheckedIndex(position);
                    // The redraw makes the previously marked row lose its mark and the new row
                    // show it.
                    listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                com.bumptech.glide.e.m(binding, "$confirmBinding");
                binding.rootView.setTag(Integer.valueOf(position));
                com.bumptech.glide.e.j(sheet);
                QMUIBottomSheetListAdapter listAdapter2 = BottomSheetAdapterKt.getListAdapter(sheet);
                if (listAdapter2 != null) {
                    listAdapter2.setCheckedIndex(position);
                    listAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
