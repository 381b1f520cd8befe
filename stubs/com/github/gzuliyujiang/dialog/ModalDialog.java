// Stand-in for AndroidPicker's ModalDialog (gzu-liyujiang's dialog module, which no registry here
// serves): a dialog with a title line above the content its subclasses give.
package com.github.gzuliyujiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike AndroidPicker's, this dialog has no cancel or OK button.
 */
public class ModalDialog extends Dialog {
    public final TextView titleView;
    protected final LinearLayout rootLayout;

    public ModalDialog(Context context) {
        super(context);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        rootLayout.addView(titleView);
        setContentView(rootLayout);
    }

    public void setBodyView(View body) {
        rootLayout.addView(body);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
