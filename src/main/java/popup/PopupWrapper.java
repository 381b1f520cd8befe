/*
 * Holds a popup window and its content view and applies PopupLayoutParams to the content. Margins
 * become padding, and the size plus the margins becomes an exact measure.
 */
package popup;

import android.view.View;
import android.widget.PopupWindow;

/** A popup window and its content: the params' margins pad the content, their size measures it. */
public final class PopupWrapper {
    public final PopupWindow window;
    public final View content;

    public PopupWrapper(PopupWindow window, View content) {
        this.window = window;
        this.content = content;
    }

    public void applyParams(PopupLayoutParams params) {
        content.setPadding(params.marginLeft, params.marginTop, params.marginRight, params.marginBottom);
    }

    public void measure(PopupLayoutParams params) {
        // Margins are added because they sit inside the content as padding. For example, x 100
        // with left and right margins of 8 measures 116 wide.
        content.measure(View.MeasureSpec.makeMeasureSpec(params.x + params.marginLeft + params.marginRight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(params.y + params.marginTop + params.marginBottom, View.MeasureSpec.EXACTLY));
    }
}
