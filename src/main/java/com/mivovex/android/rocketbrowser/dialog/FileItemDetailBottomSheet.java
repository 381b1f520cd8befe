/*
 * A QMUI bottom sheet that shows the details of one FileItem, with a single cancel button. It
 * shows a title and then name, path, size and date, each as a Chinese label followed by the value.
 * The constructor finds the cancel bar and five text views in turn, then fills them once from the
 * item and returns. Nothing updates them afterwards.
 */
package com.mivovex.android.rocketbrowser.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.dialog.BottomSheetDismissHandler;

import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import format.DateFormatter;

import java.util.Date;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import files.FileItem;

public final class FileItemDetailBottomSheet extends QMUIBottomSheet {
    public FileItemDetailBottomSheet(final BaseActivity baseActivity, FileItem fileItem) {
        super(baseActivity);
        View inflate = getLayoutInflater().inflate(R.layout.layout_file_item_detail, null, false);
        // i always holds the ID being looked up: the cancel bar, then the date, name, path, size
        // and title text views. The throw reports the first one missing.
        int i = R.id.confirm_action_bar;
        View confirmActionBar = ViewBindings.findChildViewById(inflate, R.id.confirm_action_bar);
        if (confirmActionBar != null) {
            LayoutBottomSheetCancelBinding layoutBottomSheetCancelBindingA = LayoutBottomSheetCancelBinding.bind(confirmActionBar);
            i = R.id.text_date;
            // Each view is cast to AppCompatTextView but held as TextView, since only setText is
            // called on them.
            TextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_date);
            if (appCompatTextView != null) {
                i = R.id.text_name;
                TextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_name);
                if (appCompatTextView2 != null) {
                    i = R.id.text_path;
                    TextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_path);
                    if (appCompatTextView3 != null) {
                        i = R.id.text_size;
                        TextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_size);
                        if (appCompatTextView4 != null) {
                            i = R.id.title;
                            TextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                            if (appCompatTextView5 != null) {
                                addContentView((ConstraintLayout) inflate);
                                setSkinManager(QMUISkinManager.defaultInstance(baseActivity));
                                appCompatTextView5.setText("详情");
                                appCompatTextView2.setText("名称：" + fileItem.name);
                                appCompatTextView3.setText("位置：" + fileItem.path);
                                // The size is passed through f.L before it is joined to its label.
                                appCompatTextView4.setText("大小：".concat(f.L(fileItem.size)));
                                // date is multiplied by 1000 because Date takes milliseconds, so
                                // date holds seconds since the epoch. Example: a date of 1 gives
                                // new Date(1000), one second past the epoch.
                                appCompatTextView.setText("时间：".concat(DateFormatter.format(new Date(fileItem.date * 1000))));
                                QMUIRoundButton qMUIRoundButton = layoutBottomSheetCancelBindingA.btnCancel;
                                e.l(qMUIRoundButton, "btnCancel");
                                // The cancel button gets a BottomSheetDismissHandler built with
                                // this sheet and 4.
                                e.R(qMUIRoundButton, new BottomSheetDismissHandler(this, 4));
                                // An outside touch or a drag can also close the sheet, so the
                                // cancel button is not the only way out.
                                setCanceledOnTouchOutside(true);
                                getBehavior().setAllowDrag(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
